/*
 * Builds the home screen: four category shortcuts, a search bar, a statistics ticker, a
 * no-location tip banner, and a collapsing app bar over a three-tab pager of list fragments.
 * initView wires the views in a fixed order, then fills the search hints and requests the
 * statistics. Pull-to-refresh and the public refreshData repeat the statistics request and post an
 * event so the tab lists reload. Both marquee adapters hold the fragment's own mutable lists,
 * which are refilled in place and pushed back with setData. Flipping follows onStart and onStop,
 * and the back-to-top button shows only while the app bar is fully collapsed.
 */
package com.obtaza.business.home

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import api.ApiClient
import com.alibaba.android.arouter.launcher.ARouter
import com.obtaza.App
import com.obtaza.R
import com.obtaza.base.BaseFragment
import com.obtaza.databinding.HomeV2FragmentBinding
import com.obtaza.domain.MessageEvent
import com.obtaza.extension.subscribeResult
import com.obtaza.util.BarUtils
import com.obtaza.util.EventCode
import com.obtaza.util.PhoneUtil
import com.obtaza.util.TencentLocationUtils
import com.obtaza.widget.dialog.CommonDialog
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.header.MaterialHeader
import com.tencent.map.geolocation.TencentLocation
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import adapter.MarqueeSearchAdapter
import marquee.StatisticsMarqueeAdapter
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs

class HomeFragment : BaseFragment() {

    /**
     * Assigned only in initView, and every other method reads it, so none of them may run before
     * initView.
     */
    private lateinit var binding: HomeV2FragmentBinding

    private var loadingDialog: CommonDialog? = null
    /**
     * Built lazily on the first showPermissionDialog call and then reused, so the title, message
     * and button handlers are fixed at that first build.
     */
    private var permissionDialog: CommonDialog? = null
    private var location: TencentLocation? = null

    // 搜索栏走马灯相关
    private lateinit var marqueeSearchAdapter: MarqueeSearchAdapter
    /**
     * The same list instance is given to the adapter's constructor and to setData, and it is
     * always cleared and refilled in place rather than replaced.
     */
    private val searchHints = mutableListOf<String>()

    // 统计数据走马灯相关
    private lateinit var marqueeAdapter: StatisticsMarqueeAdapter
    /**
     * Cleared only when a response carries non-null data, so a failed request or a null data field
     * leaves the previous ticker entries showing.
     */
    private val statisticsTexts = mutableListOf<String>()
    /** The statistics request in flight, disposed with the view. */
    private var statisticsRequest: Disposable? = null

    // Tab标题数组
    private val tabTitles = arrayOf("推荐", "材料", "设备")

    companion object {
        // Passed to startActivityForResult when the app settings screen is opened;
        // onActivityResult does not branch on it.
        const val REQUEST_CODE_APP_SETTINGS = 10200

        fun newInstance(): HomeFragment {
            return HomeFragment()
        }

    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_home_v2
    }

    override fun initView(rootView: View) {
        binding = HomeV2FragmentBinding.bind(rootView.findViewById(R.id.rootView))
        // 沉浸式状态栏
        ImmersionBar.with(this).apply {
            statusBarView(binding.statusBarView)
            transparentStatusBar()
            statusBarDarkFont(true)
            navigationBarColor(R.color.color_white)
            navigationBarDarkIcon(true)
            init()
        }.init()
        // initMarqueeViews must run before initSearchHints and loadHomeStatistics, because both
        // call setData on the lateinit adapters it creates.
        initClickListeners()
        initRefreshLayout()
        initMarqueeViews()
        initViewPager()
        adjustStatusBarMargin()

        // 初始化走马灯数据
        initSearchHints()
        loadHomeStatistics()
    }

    override fun onStart() {
        super.onStart()
        // Marquees flip only between onStart and onStop, so they do not animate while the fragment
        // is not visible.
        binding.dataMarquee.startFlipping()
        binding.searchMarquee.startFlipping()
    }

    override fun onStop() {
        super.onStop()
        binding.dataMarquee.stopFlipping()
        binding.searchMarquee.stopFlipping()
    }

    /** A statistics request still in flight is disposed with the view, so no reply lands on it. */
    override fun onDestroyView() {
        statisticsRequest?.dispose()
        super.onDestroyView()
    }

    private fun initClickListeners() {
        // 找班组
        binding.zbzLayout.setOnClickListener { onFindTeamClick(it) }
        // 找材料
        binding.zclLayout.setOnClickListener { onFindMaterialClick(it) }
        // 找机械
        binding.zjxLayout.setOnClickListener { onFindMachineryClick(it) }
        // 找物流
        binding.zcdLayout.setOnClickListener { onLogisticsClick(it) }
        binding.searchBarLayout.setOnClickListener {
            onSearchClick(it)
        }
    }

    private fun initRefreshLayout() {
        // 设置刷新控件内容
        binding.refreshLayout.setRefreshHeader(MaterialHeader(context))
        // 设置刷新回调
        binding.refreshLayout.setOnRefreshListener { refreshLayout -> onRefreshTriggered(refreshLayout) }
        // The header height is only known after layout, so a global layout listener reads it once
        // and removes itself first so later layouts do not repeat the call. The value is header
        // height plus status bar height plus 30dp from PhoneUtil.dip2px: for example a 400px
        // header, a 72px status bar and 90px from dip2px give 562.
        val vto = binding.titleLayout.viewTreeObserver
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.titleLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                binding.refreshLayout.setHeaderInsetStartPx(
                    binding.titleLayout.height + BarUtils.getStatusBarHeight() + PhoneUtil.dip2px(requireActivity(), 30f)
                )
            }
        })
    }

    /**
     * The refresh layout argument is ignored; every pull goes through refreshData.
     */
    private fun onRefreshTriggered(refreshLayout: RefreshLayout) {
        refreshData()
    }

    private fun initMarqueeViews() {
        // 设置搜索栏走马灯适配器
        marqueeSearchAdapter = MarqueeSearchAdapter(searchHints, requireActivity())
        binding.searchMarquee.setAdapter(marqueeSearchAdapter)

        // 设置统计数据走马灯适配器
        marqueeAdapter = StatisticsMarqueeAdapter(statisticsTexts, requireActivity())
        binding.dataMarquee.setAdapter(marqueeAdapter)
    }

    /**
     * 初始化搜索栏走马灯文字
     */
    private fun initSearchHints() {
        // Clearing first keeps repeated calls from duplicating the four fixed hints.
        searchHints.clear()
        searchHints.add("找班组")
        searchHints.add("找材料")
        searchHints.add("找机械")
        searchHints.add("找车队")
        marqueeSearchAdapter.setData(searchHints)
    }

    private fun loadHomeStatistics() {
        // 获取定位信息，无定位时使用默认坐标
        val locationInfo = TencentLocationUtils.getLocationInfo(App.getContext(), true)
        val latitude = locationInfo?.let { it.latitude.toString() } ?: "22.796119"
        val longitude = locationInfo?.let { it.longitude.toString() } ?: "108.377375"

        // 调用API获取统计数据
        val observable = ApiClient.getApiService()
            .getHomeRealData(latitude, longitude, com.alibaba.fastjson.JSONObject())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // A request still in flight gives way to this one, which finishes the refresh in its place.
        statisticsRequest?.dispose()
        // The success callback and the error callback both call refreshLayout.finishRefresh(), so it
        // runs whichever way the request ends.
        statisticsRequest = observable.subscribeResult(
            { response ->
                binding.refreshLayout.finishRefresh()
                // A response whose data is null changes neither statisticsTexts nor the adapter.
                val realData = response.data
                if (realData != null) {
                    // 更新统计数据到走马灯
                    statisticsTexts.clear()

                    // 机械设备
                    if (!realData.equipmentTotal.isNullOrEmpty()) {
                        // Each category is added only when its total is a non-empty string, always
                        // in this fixed order. For example, if only equipmentTotal is "1200", the
                        // ticker gets one entry, "机械设备 " followed by formatNumber's result. If all
                        // seven totals are empty, setData receives an empty list.
                        statisticsTexts.add("机械设备 ${realData.formatNumber(realData.equipmentTotal)}")
                    }

                    // 材料企业
                    if (!realData.mallMaterialTotal.isNullOrEmpty()) {
                        statisticsTexts.add("材料供应商 ${realData.formatNumber(realData.mallMaterialTotal)}")
                    }

                    // 劳务用工
                    if (!realData.recruitEnTotal.isNullOrEmpty()) {
                        statisticsTexts.add("工地招工 ${realData.formatNumber(realData.recruitEnTotal)}")
                    }

                    // 物流运输
                    if (!realData.logisticsEnTotal.isNullOrEmpty()) {
                        statisticsTexts.add("物流运输 ${realData.formatNumber(realData.logisticsEnTotal)}")
                    }

                    // 培训机构
                    if (!realData.skillEnTotal.isNullOrEmpty()) {
                        statisticsTexts.add("培训机构 ${realData.formatNumber(realData.skillEnTotal)}")
                    }

                    // 企业服务
                    if (!realData.enServiceTotal.isNullOrEmpty()) {
                        statisticsTexts.add("企业服务 ${realData.formatNumber(realData.enServiceTotal)}")
                    }

                    // 造价服务
                    if (!realData.costEnTotal.isNullOrEmpty()) {
                        statisticsTexts.add("造价咨询 ${realData.formatNumber(realData.costEnTotal)}")
                    }

                    // 更新适配器
                    marqueeAdapter.setData(statisticsTexts)

                }
            },
            { error ->
                binding.refreshLayout.finishRefresh()
            }
        )
    }

    private fun onFindTeamClick(view: View) {
        // joinToString uses a comma with no spaces, so this single tag stays "人力资源" and multi-tag
        // lists become "a,b,c". All four finder handlers open the same route with title,
        // collectionType and tagsList; only these values differ.
        val tagsList = arrayOf<String>("人力资源").asList().joinToString(",")
        ARouter.getInstance()
            .build("/appRouter/search/enterpriseConstruction")
            .withString("title", "找班组")
            .withString("collectionType", "recruitCompanyTeamCollection")
            .withString("tagsList", tagsList)
            .navigation()
    }

    private fun onFindMaterialClick(view: View) {
        // Ten material tags, joined into one comma-separated string in this order.
        val tagsList = arrayOf<String>(
            "文明施工",
            "钢材市场",
            "金属市场",
            "五金市场",
            "工业市场",
            "照明市场",
            "能源化工",
            "地材市场",
            "园林市场",
            "安防市场",
            ).asList().joinToString(",")
        ARouter.getInstance()
            .build("/appRouter/search/enterpriseConstruction")
            .withString("title", "找材料")
            .withString("collectionType", "en_shop_info")
            .withString("tagsList", tagsList)
            .navigation()
    }

    private fun onFindMachineryClick(view: View) {
        val tagsList = arrayOf<String>("租赁站点", "二手商城").asList().joinToString(",")
        ARouter.getInstance()
            .build("/appRouter/search/enterpriseConstruction")
            .withString("title", "找机械")
            .withString("collectionType", "secondHandFocusEnterprise")
            .withString("tagsList", tagsList)
            .navigation()
    }

    private fun onLogisticsClick(view: View) {
        // Eleven tags, joined the same way as the other finder handlers.
        val tagsList = arrayOf<String>(
            "租赁站点", "设备出租", "设备出售", "设备求租", "设备求购", "运输代理", "物流公司", "物流车队", "快递物流", "物流信息", "工程咨询"
            ).asList().joinToString(",")
        ARouter.getInstance()
            .build("/appRouter/search/enterpriseConstruction")
            .withString("title", "找物流")
            .withString("collectionType", "logisticsCompany")
            .withString("tagsList", tagsList)
            .navigation()
    }

    private fun onSearchClick(view: View) {
        // Opens the search route with no extras, whichever hint the marquee is showing.
        ARouter.getInstance().build("/appRouter/search/bjtSearch").navigation()
    }

    /**
     * Besides wiring the tip banner's two buttons, this sets the banner's top margin to the status
     * bar height so it sits below the status bar. Assigning layoutParams back to the view makes it
     * apply the changed margin.
     */
    private fun adjustStatusBarMargin() {
        binding.noLocationTips.closeIcon.setOnClickListener { onCloseTipClick(it) }
        binding.noLocationTips.openButton.setOnClickListener { onRequestLocationClick(it) }
        val layoutParams = binding.noLocationTips.root.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = BarUtils.getStatusBarHeight()
        binding.noLocationTips.root.layoutParams = layoutParams
    }

    private fun onCloseTipClick(view: View) {
        // Only hides the banner; setTipVisible(true) can show it again.
        binding.noLocationTips.root.visibility = View.GONE
    }

    private fun onRequestLocationClick(view: View) {
        // Does not request the permission here; it posts HOME_REQUEST_LOCATION and leaves the
        // handling to whichever EventBus subscriber receives it.
        EventBus.getDefault().post(MessageEvent(EventCode.HOME_REQUEST_LOCATION, "请求定位权限", null))
    }

    private fun onNetworkStateChanged(isNetworkAvailable: Boolean) {
    }

    @SuppressLint("SimpleDateFormat")
    private fun onLocationReceived(location: TencentLocation) {
    }

    private fun initViewPager() {
        // 监听AppBarLayout状态变化
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset)
        })

        binding.switcherBody.setOnClickListener {
            onBackTopClick(it)
        }

        // The adapter is created only when fragmentManager is non-null. Otherwise every
        // addFragment below is skipped by the safe call, and the pager gets a null adapter.
        val adapter: HomeFragmentAdapter? = if (null != fragmentManager) {
            HomeFragmentAdapter(this, lifecycle)
        } else {
            null
        }

        // One list fragment is created per title through the router, with the title passed as
        // fragmentMessage. Fragments are added in tabTitles order, so pager position i matches
        // tabTitles[i] in configureTab.
        tabTitles.forEach {
            val fragment = ARouter
                .getInstance()
                .build("/appRouter/home/bjtHomePageListFragment")
                .withString("fragmentMessage", it).navigation() as Fragment
            adapter?.addFragment(fragment)
        }

        // All fragments are added before this assignment; the adapter has no notify call, so
        // fragments added afterwards would not be announced to the pager.
        binding.viewPager.adapter = adapter
        binding.viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        binding.tabLayout.addOnTabSelectedListener(TabStyleListener()) // 自定义的选中样式监听器
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
        binding.viewPager.setCurrentItem(0,true)
    }

    /**
     * Inflates with tabLayout as parent but attachToRoot false, so layout params resolve against
     * the tab layout without the view being added to it directly. The title is looked up by
     * position in tabTitles.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // 注意这里需要指定父布局为 binding.tabLayout
        val tabView = LayoutInflater.from(context).inflate(R.layout.layout_home_bjt_tab_item, binding.tabLayout, false)
        val tvTitle = tabView.findViewById<AppCompatTextView>(R.id.tab_item_tv_name)
        tvTitle.setText(tabTitles[position])
        tab.setCustomView(tabView)
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val scrollRange = appBarLayout.totalScrollRange

        // 完全折叠时显示返回顶部按钮
        if (abs(verticalOffset) >= scrollRange) {
            binding.switcherBody.visibility = View.VISIBLE
        } else {
            binding.switcherBody.visibility = View.GONE
        }
    }

    private fun onBackTopClick(view: View) {
        binding.appBar.setExpanded(true, true)
        // Besides the app bar call, BBT_HOME_BACK_TOP is posted so EventBus subscribers, such as
        // the tab lists, can react to the same tap.
        EventBus.getDefault().post(MessageEvent(EventCode.BBT_HOME_BACK_TOP, "返回顶部", null))
    }

    private fun showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = CommonDialog.Builder(hostActivity)
                .setTitle("权限被禁止")
                .setMessage("该应用需要获取手机定位权限才能提供您所在区域的信息服务，请前往应用设置手动授予该权限！")
                .setNegativeButton("取消") { dialog, which -> onPermissionCancelClick(dialog, which) }
                .setPositiveButton("确定") { dialog, which -> onPermissionSettingsClick(dialog, which) }
                .create()
        }

        // The isShowing check keeps repeated calls from showing the already visible dialog a
        // second time.
        if (!permissionDialog!!.isShowing) {
            permissionDialog?.show()
        }
    }

    private fun onPermissionCancelClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

    private fun onPermissionSettingsClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // Builds a package URI from the attached activity's package name, so the settings screen
        // opens on this app's details page.
        val uri = Uri.fromParts("package", hostActivity?.packageName, null)
        intent.data = uri
        startActivityForResult(intent, REQUEST_CODE_APP_SETTINGS)
    }

    fun refreshData() {
        // Exceptions thrown synchronously while starting the request or posting the event are
        // caught and printed; failures of the request itself reach the error callback in
        // loadHomeStatistics. Statistics are requested before the tab lists are told to refresh.
        try {
            loadHomeStatistics()
            EventBus.getDefault().post(MessageEvent(EventCode.HOME_BJT_REFRESH_PAGE_LIST, "刷新bjtTab列表", null))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setTipVisible(isVisible: Boolean) {
        // Unlike onCloseTipClick, this can show the banner as well as hide it.
        binding.noLocationTips.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    /**
     * Pages are served from the fragments list in insertion order, so the page count always equals
     * the number of addFragment calls. The adapter uses the given fragment's childFragmentManager
     * and the lifecycle passed in.
     */
    class HomeFragmentAdapter(fragment: Fragment, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragment.childFragmentManager, lifecycle) {
        private val fragments = ArrayList<Fragment>()

        /**
         * Returns the stored instance for the position rather than creating a new fragment.
         */
        override fun createFragment(position: Int): Fragment = fragments[position]
        override fun getItemCount(): Int = fragments.size

        fun addFragment(fragment: Fragment) {
            fragments.add(fragment)
        }
    }

    /**
     * Restyles the custom tab views inflated in configureTab: a selected tab gets 18sp bold
     * #212121 text and a visible indicator, an unselected tab gets 16sp normal #595959 text and a
     * hidden indicator, and reselection changes nothing. Each callback non-null-asserts customView,
     * so it relies on configureTab having set a view for every tab.
     */
    private class TabStyleListener : TabLayout.OnTabSelectedListener {
        // 选中回调方法
        override fun onTabSelected(tab: TabLayout.Tab) {
            tab.customView!!.findViewById<AppCompatTextView>(R.id.tab_item_tv_name).apply {
                textSize = 18f
                setTextColor(Color.parseColor("#212121"))
                setTypeface(null, Typeface.BOLD) // 选中时粗体
            }
            tab.customView!!.findViewById<AppCompatImageView>(R.id.tab_item_iv_indicator).apply {
                visibility = View.VISIBLE
            }
        }

        // 未选中回调方法
        override fun onTabUnselected(tab:TabLayout.Tab) {
            tab.customView!!.findViewById<AppCompatTextView>(R.id.tab_item_tv_name).apply {
                textSize = 16f
                setTextColor(Color.parseColor("#595959"))
                setTypeface(null, Typeface.NORMAL) // 重置为常规字体
            }
            tab.customView!!.findViewById<AppCompatImageView>(R.id.tab_item_iv_indicator).apply {
                visibility = View.GONE
            }
        }
        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    private fun logMessage(message: String) {
    }
}
