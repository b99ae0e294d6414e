/*
 * Hosts the app's three-tab home screen in a ViewPager2 and drives startup work: an update check,
 * a delayed location-permission check and a one-shot Tencent location fix. Tab clicks switch pages
 * without animation, and a page-change callback keeps each tab's selected state in step with the
 * visible page. Location requests come from requestLocationPermission or an EventBus request, pass
 * through the base class's permission callbacks and end in startLocationUpdates, which stores the
 * fix and refreshes the home fragment. An UPDATE_APP event opens the update dialog, whose confirm
 * button starts downloadApp. EventBus registration in initView is paired with unregistering in
 * onDestroy.
 */
package com.obtaza.business.home

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.obtaza.PermissionCodes
import com.obtaza.R
import com.obtaza.base.MyBaseActivity
import com.obtaza.base.MyBaseFragment
import com.obtaza.business.mine.MineFragment
import com.obtaza.databinding.ActivityHomeBinding
import com.obtaza.domain.LocationInfo
import com.obtaza.domain.MessageEvent
import com.obtaza.network.util.DownloadFileUtils
import com.obtaza.util.EventCode
import com.obtaza.util.LogUtils
import com.obtaza.util.PermissionUtil
import com.obtaza.util.StringUtil
import com.obtaza.util.TencentLocationUtils
import com.obtaza.util.UpdateUtil
import com.obtaza.widget.dialog.DownloadProgressDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import helpers.showToast
import com.obtaza.widget.dialog.UpdateDialog

/**
 * Registered with ARouter under this path, so other screens open it by path rather than by class.
 */
@Route(path = "/appRouter/home/homeAct")
class HomeActivity : MyBaseActivity() {


    /**
     * Page 0; kept as a field so the permission and location callbacks can toggle its tip and
     * refresh its data.
     */
    private var homeFragment: HomeFragment? = null

    private var mineFragment: MyBaseFragment? = null

    private var extraFragment: BusinessFragment? = null
    /**
     * Assigned in initViewPager, so the tab select methods must not run before initView has called
     * it.
     */
    private lateinit var viewPager: ViewPager2
    /**
     * Binds to the already-inflated root view on first access, so it must not be touched before
     * the layout from setLayoutId is in place, or findViewById finds nothing.
     */
    private val binding by lazy {
        ActivityHomeBinding.bind(findViewById(R.id.home_rootView))
    }

    /**
     * Pages in tab order (home, sort, mine); the same list backs HomePagerAdapter, so index i here
     * is page i.
     */
    private var fragments = mutableListOf<MyBaseFragment>()

    /**
     * -1 means no earlier back press; otherwise it holds the time in milliseconds of the last
     * press that showed the exit toast.
     */
    private var lastBackPressTime: Long = -1

    /**
     * EventBus is registered before the update check and the location request, so any MessageEvent
     * posted after this point can reach event().
     */
    override fun initView(savedInstanceState: Bundle?) {
        @Suppress("DEPRECATION")
        window.setWindowAnimations(0)
        setSwipeBackEnable(false)
        registerEventBus()

        initViewPager()

        //检查是否有新版本更新
        UpdateUtil.checkUpdate(this)

        //请求定位权限
        requestLocationPermission()
    }

    /**
     * Forwards every result to each fragment reference that is non-null, leaving each fragment to
     * ignore request codes that are not its own.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mineFragment?.onActivityResult(requestCode, resultCode, data)
        homeFragment?.onActivityResult(requestCode, resultCode, data)
        extraFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun enabledImmersionBar(): Boolean {
        return false
    }

    override fun setLayoutId() = R.layout.activity_home

    /**
     * Serves the fragment instances held in fragmentList instead of building new ones, so the page
     * count and order follow that list exactly.
     */
    private class HomePagerAdapter(
        fragmentActivity: FragmentActivity,
        var fragmentList: MutableList<MyBaseFragment>
    ) : FragmentStateAdapter(fragmentActivity) {

        // 返回每个项的 Fragment
        override fun createFragment(position: Int): Fragment = fragmentList[position]

        // 返回总的页面数量
        override fun getItemCount(): Int = fragmentList.size
    }

    /**
     * Back exits only on a second press within 2000 ms: a press at 10000 shows the toast, a press
     * at 11500 (1500 ms later) finishes, while one at 12500 (2500 ms later) shows the toast again
     * and resets the timer.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        if (lastBackPressTime != -1L && currentTime - lastBackPressTime < 2000) {
            finish()
        } else {
            showToast(getString(R.string.exit_app))
            lastBackPressTime = currentTime
        }
    }

    private fun selectFirstTab(view: View) {
        viewPager.setCurrentItem(0, false)
    }

    private fun selectSecondTab(view: View) {
        viewPager.setCurrentItem(1, false)
    }

    private fun selectSortTab(view: View) {
        viewPager.setCurrentItem(1, false)
    }


    private fun selectThirdTab(view: View) {
        viewPager.setCurrentItem(2, false)
    }

    /**
     * Checks both location permissions now, but acts on the result only after a 2000 ms delay;
     * granted starts a location fix and hides the home tip, otherwise the tip is shown and
     * permission is requested.
     */
    private fun requestLocationPermission() {

        val permissionResult = PermissionUtil.checkMultiplePermissions(
            this,
            arrayOf(
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"
            )
        )

        // The runnable can fire after the activity starts finishing or before HomeFragment is
        // attached, hence the isFinishing and isAdded guards around every fragment call.
        binding.root.postDelayed({
            if (permissionResult == 1) {
                // 权限已授予
                startLocationUpdates()
                if (!isFinishing)
                    homeFragment?.run {
                        if (isAdded)
                            setTipVisible(false)
                    }
            } else {
                // 未授权：显示提示并申请定位权限
                if (!isFinishing)
                    homeFragment?.run {
                        if (isAdded)
                            setTipVisible(true)
                    }
                requestLocation(false)
            }
        }, 2000)
    }

    /**
     * The request code passed here is the one onPermissionSuccess and onPermissionFail match on,
     * so the location outcome is handled there; force is true only when an EventBus request
     * triggers it.
     */
    private fun requestLocation(force: Boolean) {
        needLocation(
            force,
            "定位",
            "App需要使用定位，请授权允许开启定位权限才能为您提供周边的信息服务",
            PermissionCodes.requestCodeLocationOrStorage,
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
        )
    }

    /**
     * Returns silently when there is no APK info or its URL is empty; otherwise it shows a
     * progress dialog that cannot be dismissed and sets up the notification before downloading.
     */
    private fun downloadApp() {
        if (UpdateUtil.mApkInfo == null || StringUtil.isEmpty(UpdateUtil.mApkInfo?.url)) {
            return
        }
        val progressDialog = DownloadProgressDialog(this)
        UpdateUtil.initNotification(this)
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.show()
        // For example, versionCode 25 gives the file name "bjt_v25.apk".
        val name = "bjt_v${UpdateUtil.mApkInfo!!.versionCode}.apk"

        // lifecycleScope cancels this coroutine when the activity is destroyed.
        lifecycleScope.launch {
            downloadFile(name, progressDialog)
        }
    }

    /**
     * Downloads the new APK from UpdateUtil.mApkInfo into Downloads/ExampleApp as name off the
     * main thread; an empty URL or file name ends in the failure notice.
     */
    private suspend fun downloadFile(name: String, progressDialog: DownloadProgressDialog) {
        val url = UpdateUtil.mApkInfo?.url
        when {
            url.isNullOrEmpty() -> urlEmptyDownloadFailure(progressDialog)
            name.isEmpty() -> fileNameEmptyDownloadFailure(progressDialog)
            else -> withContext(Dispatchers.IO) {
                DownloadFileUtils.download(url, name, 1, "", this@HomeActivity, progressDialog)
            }
        }
    }

    private fun initViewPager() {
        binding.sortTab.visibility = View.VISIBLE
        binding.extraTab.visibility = View.GONE
        homeFragment = HomeFragment.newInstance()

        homeFragment?.let { fragments.add(it) }
        fragments.add(ARouter.getInstance().build("/appRouter/home/bjtSortFragment").navigation() as MyBaseFragment)
        fragments.add((ARouter.getInstance().build("/appRouter/home/bjtMineFragment").navigation() as MyBaseFragment).also { mineFragment = it })

        viewPager = binding.homeViewpager
        viewPager.isUserInputEnabled = false
        val adapter = HomePagerAdapter(this, fragments)
        viewPager.adapter = adapter
        viewPager.isUserInputEnabled = false
        // -1 is ViewPager2's default offscreen limit.
        viewPager.offscreenPageLimit = -1
        binding.homeViewpager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // 当页面滚动状态发生变化时回调
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            // 在页面滚动过程中回调
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // 当新的页面被选中时回调
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Exactly one tab is marked selected for positions 0 to 2.
                binding.homeTab.isSelected = position == 0
                binding.sortTab.isSelected = position == 1
                binding.mineTab.isSelected = position == 2
            }
        })

        binding.homeTab.setOnClickListener { selectFirstTab(it) }
        // The sort tab opens page 1 through selectSortTab, which targets the same index as
        // selectSecondTab.
        binding.sortTab.setOnClickListener { selectSortTab(it) }
        binding.mineTab.setOnClickListener { selectThirdTab(it) }

        // Starts on the home page with no animation.
        viewPager.setCurrentItem(0, false)
    }

    /**
     * From Android 10 (Q) on, the dialog opens directly; on older versions the storage permission
     * group is requested first and the dialog opens only once it is granted.
     */
    private fun showUpdateDialog() {
        dismissLoadingDialog()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UpdateDialog(this).run {
                setOnConfirmListener {
                    // Confirming starts a download only while PermissionCodes.allowDownload is
                    // true; otherwise nothing happens.
                    if (PermissionCodes.allowDownload) {
                        downloadApp()
                    }
                }
                refreshContent()
                setCancelable(false)
                // show() is called only if showDialog() left the dialog hidden, so it is never
                // shown twice.
                if (!isShowing) {
                    show()
                }
            }
        } else {
            XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .unchecked()
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, isAll: Boolean) {
                        UpdateDialog(this@HomeActivity).run {
                            setOnConfirmListener {
                                if (PermissionCodes.allowDownload) {
                                    downloadApp()
                                }
                            }
                            refreshContent()
                            setCancelable(false)
                            if (!isShowing) {
                                show()
                            }
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        // After a permanent denial, the user gets a toast and is sent to the
                        // permission settings screen; an ordinary denial only shows a toast.
                        if (never) {
                            this@HomeActivity.showToast("被永久拒绝授权，请手动授予存储权限")
                            XXPermissions.startPermissionActivity(this@HomeActivity, permissions)
                        } else {
                            this@HomeActivity.showToast("获取存储权限失败")
                        }
                    }
                })
        }
    }

    /**
     * Requests a single location fix: the listener stops updates on its first callback, whether
     * that callback succeeds or fails.
     */
    private fun startLocationUpdates() {
        TencentLocationUtils.request(object : TencentLocationListener {
            override fun onLocationChanged(tencentLocation: TencentLocation, code: Int, reason: String?) {
                if (code == 0) {
                    TencentLocationUtils.stopLocation(this)
                    tencentLocation.run {
                        val bean = LocationInfo()
                        if (!StringUtil.isEmpty(cityCode)) {
                            bean.provinceCode = cityCode.substring(0, 2) + "0000"
                            bean.cityCode = cityCode.substring(0, 4) + "00"
                        }
                        bean.province = province
                        bean.city = city
                        bean.districtCode = cityCode
                        bean.district = district
                        bean.adCode = cityCode
                        bean.address = address
                        bean.title = name
                        bean.latitude = latitude.toString()
                        bean.longitude = longitude.toString()
                        bean.createTime = System.currentTimeMillis()
                        // Stores the built LocationInfo, with coordinates as strings and
                        // createTime in epoch milliseconds, before the home fragment refreshes so
                        // the refresh can read it.
                        TencentLocationUtils.setLocationInfo(bean)

                        // The home data refreshes only while the activity is alive and the
                        // fragment is attached.
                        if (!isFinishing && homeFragment != null) {
                            homeFragment?.run {
                                if (isAdded) {
                                    refreshData()
                                }
                            }
                        }
                    }
                } else {
                    TencentLocationUtils.stopLocation(this)
                    LogUtils.e("HomeActivity", "onLocationChanged: $reason")
                }
            }

            override fun onStatusUpdate(name: String?, status: Int, desc: String?) {

            }
        })
    }

    /**
     * Receives on the main thread with priority 100, so it runs ahead of lower-priority
     * subscribers for the same event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 100)
    fun event(msg: MessageEvent) {
        when (msg.code) {
            EventCode.UPDATE_APP -> {
                LogUtils.e("更新", "showUpdataDialog")
                if (!isFinishing) {
                    showUpdateDialog()
                }
            }

            EventCode.HOME_REQUEST_LOCATION -> {
                if (!isFinishing)
                    requestLocation(true)
            }
        }
    }


    /**
     * Only the location request code is handled: the tip is hidden and a location fix starts.
     */
    override fun onPermissionSuccess(requestCode: Int) {
        super.onPermissionSuccess(requestCode)
        when (requestCode) {
            PermissionCodes.requestCodeLocationOrStorage -> {
                if (!isFinishing)
                    homeFragment?.run {
                        if (isAdded)
                            setTipVisible(false)
                    }
                startLocationUpdates()
            }
        }
    }

    /**
     * A failed location request leaves the home tip visible so the user can retry.
     */
    override fun onPermissionFail(requestCode: Int) {
        super.onPermissionFail(requestCode)
        when (requestCode) {
            PermissionCodes.requestCodeLocationOrStorage -> {
                if (!isFinishing)
                    homeFragment?.run {
                        if (isAdded)
                            setTipVisible(true)
                    }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerEventBus in initView so the destroyed activity no longer receives
        // events.
        unregisterEventBus()
    }
}
