/*
 * Shows a paged, pull-to-refresh list of home records for a province and city, and ties that query
 * to the device location. initView binds the views and builds the adapter. It then either starts a
 * location request or shows the no-location tips bar, and loads page one. A successful location
 * fix stores province and city in fields and calls onRefresh, so the next fetch uses the located
 * area. The permission dialogs, the settings-screen result and the XXPermissions callback all lead
 * back into requestLocation, while loadData sends page, pageSize, province and city to ApiClient
 * and routes the result to onSuccess or onError.
 */
package com.obtaza.business.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.adapter.HomeListAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.obtaza.Constants
import com.obtaza.R
import com.obtaza.base.BaseFragment
import com.obtaza.databinding.FragmentBusinessBinding
import com.obtaza.domain.EntityListRecords
import com.obtaza.domain.HomeListModel
import com.obtaza.domain.LocationInfo
import com.obtaza.extension.subscribeResult
import com.obtaza.network.subscriber.ExceptionHandle
import com.obtaza.permission.PermissionRationaleInterceptor
import com.obtaza.util.BarUtils
import com.obtaza.util.BrowseLogUtil
import com.obtaza.util.PermissionUtil
import com.obtaza.util.SharedPreXML
import com.obtaza.util.StringUtil
import com.obtaza.util.TencentLocationUtils
import com.obtaza.widget.dialog.CommonDialog
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import api.ApiClient
import loadview.LoadService
import loadview.LoadViewImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import helpers.showToast

class BusinessFragment : BaseFragment() {

    /**
     * Assigned in initView; the location, permission and network callbacks all touch binding, so
     * they assume initView has already run.
     */
    private lateinit var binding: FragmentBusinessBinding
    private lateinit var adapter: HomeListAdapter
    private lateinit var loadView: LoadService

    // 数据状态
    private var page = 1
    /**
     * Sent as size. The current page is 1-based: onRefresh resets it to 1 and onLoadMore
     * increments it.
     */
    private var pageSize = 20
    /** The request in flight; a new one disposes it, so a late reply never lands on a newer list. */
    private var request: Disposable? = null
    /**
     * Overwritten with the located province after a fix; if it is null, loadData sends the same
     * default string instead.
     */
    private var province: String? = "广西"
    private var city: String? = ""
    /**
     * Stays null until a non-empty first page arrives. onSuccess replaces it on page one and
     * appends to it on later pages, and the adapter receives this same reference.
     */
    private var homeList: MutableList<HomeListModel>? = null

    // 权限与定位状态
    private var shouldShowRationale = true
    private var location: TencentLocation? = null
    /**
     * Created lazily by showLocationPopup and then reused; onDestroy dismisses it and drops the
     * reference.
     */
    private var locationPopup: PopupWindow? = null
    /**
     * Both dialogs are built once and cached, so repeated taps show the same instance.
     */
    private var permissionDialog: CommonDialog? = null
    private var permissionDeniedDialog: CommonDialog? = null

    companion object {
        /**
         * onActivityResult rechecks the location permission only for this request code.
         */
        const val REQUEST_CODE_SETTINGS = 10300

        /**
         * Stores message in the arguments Bundle under the "message" key.
         */
        fun newInstance(message: String): BusinessFragment = BusinessFragment().apply {
            arguments = Bundle().apply { putString("message", message) }
        }
    }

    // ==================== 生命周期 ====================

    override fun setLayoutId(): Int = R.layout.fragment_business

    override fun initView(rootView: View) {
        // Binds to the child view whose id is rootView, not to the view passed in.
        binding = FragmentBusinessBinding.bind(rootView.findViewById(R.id.rootView))

        // 状态栏设置
        ImmersionBar.with(this).apply {
            statusBarView(binding.statusBarView)
            transparentStatusBar()
            statusBarDarkFont(true)
            navigationBarColor(R.color.color_white)
            navigationBarDarkIcon(true)
            init()
        }.init()

        initRefreshLayout(binding.businessRefreshLayout, true, true)
        initRecyclerView()
        // Also wires the tips bar's close and open buttons, so it must run after binding is
        // assigned.
        adjustTopMargin()

        // 定位入口
        binding.businessLocationView.setOnClickListener(::onLocationButtonClick)

        // At startup only result 1 starts locating. Any other result leaves the tips bar visible,
        // and no dialog is opened from here.
        if (checkLocationPermission() == 1) {
            requestLocation()
            binding.includeNoLocationTips.root.visibility = View.GONE
        } else {
            // 权限未授予，显示提示
            binding.includeNoLocationTips.root.visibility = View.VISIBLE
        }

        // 加载首页数据
        loadData(showLoading = true)
    }

    override fun onLoadMore() {
        super.onLoadMore()
        // page is advanced before the load, so onSuccess sees a value above 1 and appends instead
        // of replacing.
        page++
        loadData(showLoading = false)
    }

    override fun onRefresh() {
        super.onRefresh()
        // Resetting to 1 makes onSuccess replace homeList and lets onError show the error view.
        page = 1
        loadData(showLoading = true)
        binding.businessRefreshLayout.setNoMoreData(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing before dropping the reference keeps a shown popup from outliving the
        // fragment.
        locationPopup?.dismiss()
        locationPopup = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // On return from the app settings screen, a grant hides the tips bar and starts locating.
        // Otherwise the bar reappears, unless the activity is finishing or destroyed.
        if (requestCode == REQUEST_CODE_SETTINGS) {
            val granted = checkLocationPermission()
            if (granted == 1) {
                requestLocation()
                binding.includeNoLocationTips.root.visibility = View.GONE
            } else if (!requireActivity().isFinishing && !requireActivity().isDestroyed) {
                binding.includeNoLocationTips.root.visibility = View.VISIBLE
            }
        }
    }

    // ==================== RecyclerView ====================

    private fun initRecyclerView() {
        // The load-view wrapper around the RecyclerView is switched between loading, content and
        // error states by loadData, onSuccess and onError.
        loadView = LoadViewImpl(binding.businessRecyclerView)
        binding.businessRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(hostActivity)
        }

        adapter = HomeListAdapter()
        // homeList is normally still null here; onSuccess sets the data again after each load.
        adapter.items = homeList
        adapter.mOnClickListener = object : HomeListAdapter.OnItemClickListener {
            override fun onItemClick(model: HomeListModel, adapterPosition: Int) {
                val tenderingCode = model.tenderingCode
                // An item is marked read only the first time its tenderingCode is browsed. At that
                // point the log insert, the isRead flag and the single-row refresh happen
                // together. An empty code skips the marking but still navigates.
                if (!tenderingCode.isNullOrEmpty() && !BrowseLogUtil().hasBrowse("BrowseType_HomeList", tenderingCode)) {
                    BrowseLogUtil().insertBrowse("BrowseType_HomeList", tenderingCode)
                    model.isRead = true
                    adapter.notifyItemChanged(adapterPosition)
                }
                // Navigation always happens, passing tenderingCode even when it is null or empty.
                ARouter.getInstance().build("/appRouter/home/recommendDetail")
                    .withString("tenderingCode", model.tenderingCode)
                    .navigation()
            }
        }
        binding.businessRecyclerView.adapter = adapter
    }

    // ==================== 定位 ====================

    private fun onLocationButtonClick(v: View) = checkPermissionAndLocate()

    private fun checkPermissionAndLocate() {
        // Result 1 starts locating and 2 always shows the rationale dialog. Result 3 shows the
        // rationale dialog until shouldShowRationale is cleared, then the denied dialog that leads
        // to settings. Any other value does nothing.
        when (checkLocationPermission()) {
            1 -> requestLocation()
            2 -> showPermissionRationaleDialog()
            3 -> {
                if (shouldShowRationale) showPermissionRationaleDialog()
                else showPermissionDeniedDialog()
            }
        }
    }

    private fun requestLocation() {
        // This placeholder stays until the listener reports either success or failure.
        binding.locationText.text = "正在获取位置..."
        TencentLocationUtils.request(object : TencentLocationListener {
            override fun onLocationChanged(loc: TencentLocation, error: Int, reason: String?) {
                if (error == TencentLocation.ERROR_OK) {
                    // Updates stop after the first callback, on success or failure, so each
                    // request yields at most one fix.
                    TencentLocationUtils.stopLocation(this)
                    val locationInfo = LocationInfo().apply {
                        if (!StringUtil.isEmpty(loc.getCityCode())) {
                            provinceCode = loc.getCityCode().substring(0, 2) + "0000"
                            cityCode = loc.getCityCode().substring(0, 4) + "00"
                        }
                        province = loc.getProvince()
                        city = loc.getCity()
                        districtCode = loc.getCityCode()
                        district = loc.getDistrict()
                        adCode = loc.getCityCode()
                        address = loc.getAddress()
                        title = loc.getName()
                        latitude = loc.getLatitude().toString()
                        longitude = loc.getLongitude().toString()
                        createTime = System.currentTimeMillis()
                    }
                    TencentLocationUtils.setLocationInfo(locationInfo)
                    // Null parts print as "-"; for example, a city and title with a null district
                    // give "city·-·title".
                    binding.locationText.text = String.format(
                        "%s·%s·%s",
                        locationInfo.city ?: "-",
                        locationInfo.district ?: "-",
                        locationInfo.title ?: "-"
                    )
                    location = loc
                    // province and city must be set before onRefresh, because loadData reads them
                    // when building the new page-one request.
                    province = locationInfo.province
                    city = locationInfo.city
                    onRefresh() // 定位成功后刷新首页数据
                } else {
                    TencentLocationUtils.stopLocation(this)
                    // Tapping the location view again calls checkPermissionAndLocate, which
                    // retries.
                    binding.locationText.text = "位置获取失败，点击重试"
                }
            }

            override fun onStatusUpdate(name: String?, status: Int, desc: String?) {}
        })
    }

    /**
     * Combines the status of coarse and fine location into one code; the rest of the class treats
     * 1 as granted.
     */
    private fun checkLocationPermission(): Int = PermissionUtil.checkMultiplePermissions(
        requireActivity(),
        arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    )

    // ==================== 权限弹窗 ====================

    private fun showPermissionRationaleDialog() {
        // The elvis operator reuses the cached dialog, so the builder runs only on the first call.
        permissionDialog = permissionDialog ?: CommonDialog.Builder(requireActivity())
            .setTitle("权限申请说明")
            .setMessage("请允许使用定位权限，为了提供更贴近您本地资讯及您所在区域的信息服务。我们需要获取您设备的所在位置信息。")
            .setNegativeButton("不同意") { dialog, _ ->
                dialog?.dismiss()
                // Refusal is saved in shared preferences, but shouldShowRationale stays true, so
                // the next tap opens this same dialog.
                SharedPreXML(requireActivity()).setBoolean(Constants.locationPermissionKey(), false)
            }
            .setPositiveButton("同意") { dialog, _ ->
                dialog?.dismiss()
                // Clearing the flag means a later result 3 from checkPermissionAndLocate opens the
                // denied dialog instead.
                shouldShowRationale = false
                SharedPreXML(requireActivity()).setBoolean(Constants.locationPermissionKey(), true)
                // Requests both location permissions behind a rationale interceptor; the outcome
                // arrives in LocationPermissionCallback.
                XXPermissions.with(this)
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .unchecked()
                    .interceptor(PermissionRationaleInterceptor("位置权限使用说明", "根据您的位置为您推荐本地资讯及您所在区域的信息服务"))
                    .request(LocationPermissionCallback(this))
            }
            .create()
            ?.apply { setCancelable(false); setCanceledOnTouchOutside(false) }
        // Shows the dialog only when it is not already showing, so repeated taps do not stack it.
        if (!permissionDialog!!.isShowing) permissionDialog?.show()
    }

    private fun showPermissionDeniedDialog() {
        permissionDeniedDialog = permissionDeniedDialog ?: CommonDialog.Builder(requireActivity())
            .setTitle("权限被禁止")
            .setMessage("该应用需要获取手机定位权限才能提供您所在区域的信息服务，请前往应用设置手动授予该权限！")
            .setNegativeButton("取消") { dialog, _ -> dialog?.dismiss() }
            .setPositiveButton("确定") { dialog, _ ->
                dialog?.dismiss()
                // The result comes back through onActivityResult with REQUEST_CODE_SETTINGS, which
                // rechecks the permission.
                startActivityForResult(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", requireActivity().packageName, null)),
                    REQUEST_CODE_SETTINGS
                )
            }
            .create()
        if (!permissionDeniedDialog!!.isShowing) permissionDeniedDialog?.show()
    }

    private fun showLocationPopup(activity: Activity, decorView: ViewGroup) {
        // Built once with full width, wrap-content height and a transparent background; outside
        // touches are not delivered to it. Later calls reuse the popup.
        if (locationPopup == null) {
            val view = LayoutInflater.from(activity).inflate(R.layout.widget_popup_location, decorView, false)
            locationPopup = PopupWindow(activity)
            locationPopup!!.contentView = view
            locationPopup!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            locationPopup!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
            locationPopup!!.animationStyle = android.R.style.Animation_Dialog
            locationPopup!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            locationPopup!!.isTouchable = true
            locationPopup!!.isOutsideTouchable = false
        }
        if (locationPopup != null && !activity.isFinishing) {
            val titleView: TextView = locationPopup!!.contentView.findViewById(R.id.widget_popup_tv_title)
            val messageView: TextView = locationPopup!!.contentView.findViewById(R.id.widget_popup_tv_msg)
            if (!locationPopup!!.isShowing) {
                // Posting defers the show to the decor view's message queue instead of running it
                // inside the current call.
                decorView.post { locationPopup!!.showAtLocation(decorView, Gravity.TOP, 0, 0) }
            }
        }
    }

    private fun dismissLocationPopup() {
        // Dismisses only a popup that is showing; when locationPopup is null, nothing happens.
        locationPopup?.takeIf { it.isShowing }?.dismiss()
    }

    // XXPermissions 定位权限回调
    private class LocationPermissionCallback(private val fragment: BusinessFragment) : OnPermissionCallback {
        /**
         * A denial also clears shouldShowRationale, so the next tap that gets result 3 goes to the
         * denied dialog. The tips bar is shown again.
         */
        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
            fragment.showToast("定位权限获取失败")
            fragment.apply {
                shouldShowRationale = false
                binding.includeNoLocationTips.root.visibility = View.VISIBLE
            }
        }

        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
            // A partial grant does nothing: the tips bar stays as it is and no location request
            // starts.
            if (!allGranted) return
            fragment.apply {
                binding.includeNoLocationTips.root.visibility = View.GONE
                requestLocation()
            }
        }
    }

    // ==================== 数据加载 ====================

    private fun loadData(showLoading: Boolean) {
        // Load-more passes false, so the current list stays visible while the next page loads.
        if (showLoading) loadView.showLoading()
        // page and pageSize go out as current and size. A null province or city is replaced by the
        // defaults.
        request?.dispose()
        request = ApiClient.getApiService()
            .fetchHomeList(hashMapOf(
                "current" to page,
                "size" to pageSize,
                "province" to (province ?: "广西"),
                "city" to (city ?: "")
            ))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeResult(::onSuccess, ::onError)
    }

    private fun onSuccess(result: EntityListRecords<HomeListModel>) {
        // 停止加载动画和loadingView
        loadView.showContent()
        // Stops the refresh layout's loading state through the base class before the results are
        // handled.
        finishRefresh()

        binding.businessRefreshLayout.finishRefresh()
        binding.businessRefreshLayout.finishLoadMore()
        binding.totalCountButton.text = "智能推荐${result.data?.total}条标讯"

        // On page one, a non-empty result clears the old list and replaces it. An empty result
        // shows the empty view, whose action reloads.
        if (page == 1) {
            if (!result.data?.records.isNullOrEmpty()) {
                homeList?.clear()
                homeList = result.data?.records
            } else {
                // 加载空白页
                loadView.showEmpty(::retryLoad)
            }
        } else {
            // 第二页才做load more
            if (homeList == null) {
                // If no earlier page filled homeList, this page's records become the list as they
                // are.
                homeList = result.data?.records
            } else {
                // A non-empty later page is appended to homeList. An empty one shows a toast and
                // leaves the list unchanged.
                if (!result.data?.records.isNullOrEmpty()) {
                    homeList!!.addAll(result.data?.records!!)
                } else {
                    showToast("没有更多数据了！")
                    binding.businessRefreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }
        // The adapter gets the same list reference and a full-change notification, so every row is
        // redrawn after each load.
        adapter.items = homeList
        adapter.notifyDataSetChanged()
    }

    private fun onError(error: ExceptionHandle.ApiError) {
        finishRefresh()
        binding.businessRefreshLayout.finishRefresh()
        binding.businessRefreshLayout.finishLoadMore()
        // Only a page-one failure replaces the content with the error view and its retry action; a
        // failed load-more keeps the list on screen and steps page back, so it is asked again.
        if (page == 1) {
            loadView.showError(error.code, error.message, ::retryLoad)
        } else {
            page--
        }
    }

    /**
     * Reloads the current page and area with the loading view shown; the View argument is ignored.
     */
    private fun retryLoad(v: View?) = loadData(showLoading = true)

    // ==================== 工具 ====================

    /** 无定位提示栏：关闭与开启定位按钮，顶部Margin设为状态栏高度 */
    private fun adjustTopMargin() {
        // Closing only hides the bar; the next failed permission check makes it visible again.
        binding.includeNoLocationTips.closeIcon.setOnClickListener {
            binding.includeNoLocationTips.root.visibility = View.GONE
        }
        binding.includeNoLocationTips.openButton.setOnClickListener { checkPermissionAndLocate() }

        // Places the tips bar below the status bar by setting its top margin to the status bar
        // height. The cast requires the parent to use MarginLayoutParams.
        val params = binding.includeNoLocationTips.root.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = BarUtils.getStatusBarHeight()
        binding.includeNoLocationTips.root.layoutParams = params
    }
}
