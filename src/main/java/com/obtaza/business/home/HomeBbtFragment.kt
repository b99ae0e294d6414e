/*
 * Builds the home screen: a collapsible header with a four-mode search bar, an ad carousel and
 * quick-link tiles, above a ViewPager2 of list pages kept in step with a TabLayout. initView binds
 * the views first, because every later setup step reads them through the binding, then wires the
 * search bar, the pager and the quick links, and finally starts the banner request. The search
 * tabs write searchType, and submitSearch reads it later to pick a route, so a choice holds until
 * another tab is tapped. Banner data arrives through RxJava and is applied on the main thread.
 */
package com.obtaza.business.home

import android.graphics.Typeface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.obtaza.R
import com.obtaza.base.BaseFragment
import com.obtaza.databinding.FragmentHomeBbtBinding
import com.obtaza.domain.AdBannerModel
import com.obtaza.domain.MessageEvent
import com.obtaza.extension.subscribeResult
import com.obtaza.util.EventCode
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ktx.immersionBar
import api.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import helpers.showToast

/**
 * @ClassName HomeBbtFragment
 */
class HomeBbtFragment : BaseFragment() {
    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: FragmentHomeBbtBinding

    /**
     * Holds the last banner list from the server and stays null until the first successful
     * response that carries data.
     */
    private var adBanners: MutableList<AdBannerModel>? = null
    /**
     * Index of the selected search tab, 0 to 3, starting at 0 to match the first tab; submitSearch
     * maps it to a route.
     */
    private var searchType: Int? = 0
    /**
     * One pager page per title, in this order; the adapter and TabLayoutMediator both index by
     * position, so page and tab labels stay aligned only while this order is shared.
     */
    private val tabTitles = arrayOf(
        "行政法规",
        "相关规章",
        "法律",
        "建筑业企业",
        "勘察企业",
        "设计企业",
        "工程监理企业",
        "执业注册人员"
    )

    companion object {
        // Puts the message into the arguments bundle under the key "message", so the value
        // survives fragment recreation.
        fun newInstance(message: String): HomeBbtFragment {
            val fragment = HomeBbtFragment()
            val bundle = Bundle()
            bundle.putString("message", message)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setLayoutId(): Int = R.layout.fragment_home_bbt

    override fun initView(rootView: View) {
        // Binds against the child view with id rootView inside the inflated layout, not against
        // the view passed in.
        mViewBinding = FragmentHomeBbtBinding.bind(rootView.findViewById(R.id.rootView))

        // The title bar is padded below the transparent status bar, and the dark status icons stay
        // readable on the white background; nothing applies until init() runs.
        immersionBar {
            titleBar(mViewBinding.titleBar)
            transparentStatusBar()
            statusBarDarkFont(true)
            statusBarColor(R.color.color_white)
            fitsSystemWindows(true)
            init()
        }

        initSearchBar()
        initViewPager()
        initQuickLinks()
        loadAdBanners()
    }

    private fun initSearchBar() {
        // Restyles all four tabs on each tap: the tapped one, matched by reference, gets the theme
        // colour, the selected background and bold text; the rest get white text, the normal
        // background and a regular typeface.
        val searchTabAction: (TextView) -> Unit = { tab ->
            listOf(
                mViewBinding.fragHomeBbtTvSearchSub1,
                mViewBinding.fragHomeBbtTvSearchSub2,
                mViewBinding.fragHomeBbtTvSearchSub3,
                mViewBinding.fragHomeBbtTvSearchSub4
            ).forEach {
                if (it == tab) {
                    it.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_theme))
                    it.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_home_search_tab_selected)
                    it.setTypeface(null, Typeface.BOLD)
                } else {
                    it.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_white))
                    it.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_home_search_tab_normal)
                    it.setTypeface(null, Typeface.NORMAL)
                }
            }
        }

        mViewBinding.fragHomeBbtTvSearchSub1.setOnClickListener {
            // For example, tapping the second tab sets searchType to 1 and swaps the hint, so the
            // next submitSearch routes to personList.
            searchType = 0
            mViewBinding.searchEditText.hint = "请输入企业名称"
            searchTabAction(mViewBinding.fragHomeBbtTvSearchSub1)
        }
        mViewBinding.fragHomeBbtTvSearchSub2.setOnClickListener {
            searchType = 1
            mViewBinding.searchEditText.hint = "请输入人员姓名"
            searchTabAction(mViewBinding.fragHomeBbtTvSearchSub2)
        }
        mViewBinding.fragHomeBbtTvSearchSub3.setOnClickListener {
            searchType = 2
            mViewBinding.searchEditText.hint = "请输入项目名称"
            searchTabAction(mViewBinding.fragHomeBbtTvSearchSub3)
        }
        mViewBinding.fragHomeBbtTvSearchSub4.setOnClickListener {
            searchType = 3
            mViewBinding.searchEditText.hint = "请输入记录主体"
            searchTabAction(mViewBinding.fragHomeBbtTvSearchSub4)
        }
        // Shown in the banner before any image has loaded.
        mViewBinding.banner.setBannerPlaceholderImg(R.mipmap.icon_placeholder, ImageView.ScaleType.CENTER_CROP)

        // Handles both the keyboard's search action and a hardware Enter key-down; event is null
        // for plain IME actions, hence the safe call. Returning true consumes the event.
        mViewBinding.searchEditText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event?.action == KeyEvent.ACTION_DOWN&&event.keyCode == KeyEvent.KEYCODE_ENTER
                )
            ) {
                submitSearch()
                true
            } else {
                false
            }
        }
        // AppBarLayout 滑动监听
        mViewBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            // 当AppBarLayout滑动到折叠状态时，显示悬浮按钮
            if (kotlin.math.abs(verticalOffset) >= (appBarLayout.totalScrollRange / 2)) {
                // verticalOffset is 0 when fully expanded and grows negative as the bar collapses;
                // with a 600 px scroll range, an offset of -300 shows the button and -299 hides
                // it.
                mViewBinding.backTopButton.visibility = View.VISIBLE
            } else {
                mViewBinding.backTopButton.visibility = View.GONE
            }
        })

        // 返回顶部按钮点击事件
        mViewBinding.backTopButton.setOnClickListener {
            // 滚动到顶部
            mViewBinding.appBarLayout.setExpanded(true, true)
            //发送返回顶部事件
            EventBus.getDefault().post(
                MessageEvent(
                    EventCode.BBT_HOME_BACK_TOP,
                    "返回顶部",
                    null
                )
            )
        }
    }

    private fun initViewPager() {
        // The adapter hosts pages in this fragment's child fragment manager and follows this
        // fragment's lifecycle.
        val adapter =
            fragmentManager?.let { HomeTabAdapter(this, this.lifecycle) }

        // 直接使用工厂方法创建不同类型的Fragment
        tabTitles.forEach { title ->
            val fragment = HomeBbtPageListFragment.newInstance(
                title
            )
            // Every page is created up front, one per title, with the title as its argument.
            adapter?.addFragment(fragment)
        }

        mViewBinding.viewPager.adapter = adapter
        // The default limit leaves pages that are off screen to RecyclerView's own caching instead
        // of preloading them.
        mViewBinding.viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

        // attach must come after the adapter is set, because the mediator builds one tab per
        // adapter item and labels it by position.
        TabLayoutMediator(mViewBinding.tabLayout, mViewBinding.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
    }
    private fun loadAdBanners() {
        // The loading state lasts until either callback clears it.
        showLoadingDialog()
        //广告位配置 1-450100-1
        val params = HashMap<String, Any>().apply {
            // Asks for up to 10 items for one ad slot, identified by type, code and display
            // location.
            put("appid", "YOUR_WECHAT_APP_ID")
            put("showNumber", 10)
            put("adType", 1)
            put("adCode", 450100)
            put("displayLocation", 1)
        }

        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the callbacks can touch views.
        val observable = ApiClient.getApiService().getAdBannerList(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        subscribeResult(observable, onSuccess = { response ->
            dismissLoadingDialog()
            finishRefresh()
            val data = response.data

            if (data != null) {
                // The old list is emptied before the reference is switched to the response list.
                adBanners?.clear()
                adBanners = data
                adBanners?.let {
                    // Each page inflates item_ad_banner; the loadImage callback runs per page and
                    // fills its banner_iv.
                    mViewBinding.banner.setBannerData(R.layout.item_ad_banner, it)
                    mViewBinding.banner.loadImage { banner, model, view, position ->
                        //轮播图片加载
                        val imgView = view.findViewById<ImageFilterView>(R.id.banner_iv)
                        // Loads the model's pics URL through Glide, tied to the activity, and
                        // shows the placeholder both while loading and on error.
                        Glide.with(requireActivity()).load((model as AdBannerModel).pics)
                            .apply(
                                RequestOptions()
                                    .placeholder(R.mipmap.icon_placeholder)
                                    .error(R.mipmap.icon_placeholder)
                            )
                            .into(imgView)
                    }
                }
            }
        }, onError = { error ->
            dismissLoadingDialog()
            finishRefresh()
            finishRefresh()
            showToast(error.message)
        })
    }
    private fun submitSearch() {
        // Surrounding whitespace is trimmed; an empty keyword still navigates.
        val keyword = mViewBinding.searchEditText.text.toString().trim()
        // searchType values 0 to 3 map to the four search screens; any other value yields an empty
        // path.
        val path =  when(searchType){
            0 -> "/appRouter/search/enterpriseConstruction"
            1 -> "/appRouter/search/personList"
            2 -> "/appRouter/search/projectList"
            3 -> "/appRouter/search/enterpriseIntegrity"
            else -> ""
        }
        // The destination receives the keyword as the string extra "key".
        ARouter.getInstance()
            .build(path)
            .withString("key", keyword)
            .navigation()
    }
    /**
     * Each tile opens a fixed route, and the search button shares submitSearch with the keyboard
     * action.
     */
    private fun initQuickLinks() {
        // 设置快速搜索按钮点击事件
        mViewBinding.searchButton.setOnClickListener {
            submitSearch()
        }

        // 设置 企业列表 按钮点击事件
        mViewBinding.sikuListLayout.setOnClickListener {
            ARouter.getInstance().build("/appRouter/search/sikuEnterpriseList").navigation()
        }

        // 设置 企业记录 按钮点击事件
        mViewBinding.enterpriseRecordLayout.setOnClickListener {
            ARouter.getInstance().build("/appRouter/search/enterpriseRecord").navigation()
        }

        // 设置 企业信用评分 按钮点击事件
        mViewBinding.creditScoreLayout.setOnClickListener {
            ARouter.getInstance().build("/appRouter/search/enterpriseCreditScore").navigation()
        }

        // 设置 查诚信 按钮点击事件
        mViewBinding.creditQueryLayout.setOnClickListener {
            // Opens the same route as the enterprise list tile; the only difference is the title
            // and type extras.
            ARouter.getInstance().build("/appRouter/search/sikuEnterpriseList").withString("title","查诚信").withInt("type",1).navigation()
        }
    }



    // Fragment适配器
    class HomeTabAdapter(fragment: Fragment, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragment.childFragmentManager, lifecycle) {
        /**
         * Holds the pages in the order addFragment received them; a pager position indexes
         * straight into this list.
         */
        private val fragments = mutableListOf<Fragment>()

        override fun getItemCount(): Int = fragments.size

        /**
         * Builds a new instance of the page stored at that position, with a copy of its arguments,
         * as the pager asks each time it (re)creates a page.
         */
        override fun createFragment(position: Int): Fragment = fragments[position].let { page ->
            page.javaClass.getDeclaredConstructor().newInstance().apply { arguments = page.arguments?.let(::Bundle) }
        }

        /**
         * Appends without notifying the adapter, so every page has to be added before the adapter
         * is set on the pager, as initViewPager does.
         */
        fun addFragment(fragment: Fragment) {
            fragments.add(fragment)
        }
    }
}
