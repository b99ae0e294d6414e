/*
 * Shows the detail screen for one news item, chosen by the id that the router injects from the
 * intent extras. initData sets up the toolbar and a WebView built in code, makes the empty view's
 * retry click repeat the load, and then loads the item. loadDetail fetches the item on a
 * background scheduler and handles the result on the main thread. It either renders the item or
 * shows an empty or error state in the body view. renderDetail replaces the toolbar title, puts
 * the processed HTML body into the WebView and fills in the text fields.
 */
package com.obtaza.business.home

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.obtaza.PermissionCodes
import com.obtaza.R
import com.obtaza.base.MyBaseActivity
import com.obtaza.databinding.ActivityHomeNewsPageDetailBinding
import com.obtaza.domain.NewsDetailModel
import com.obtaza.extension.subscribeResult
import com.obtaza.util.HtmlUtil
import com.gyf.immersionbar.ktx.immersionBar
import com.tencent.smtt.sdk.WebView
import api.ApiClient
import helpers.showToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * @description 新闻详情页面
 */
@Route(path = "/appRouter/home/news/detail", extras = 8888)
class HomeBbtPageDetailActivity : MyBaseActivity() {

    /**
     * Set from the "id" string extra. If that extra is missing, the current value stays.
     */
    @Autowired
    @JvmField
    var id: String? = ""


    /**
     * Binds lazily to the layout's root view, so the first access must come after the layout from
     * setLayoutId is in place, as it is in initData.
     */
    private val binding: ActivityHomeNewsPageDetailBinding by lazy {
        ActivityHomeNewsPageDetailBinding.bind(findViewById(R.id.rootView))
    }

    /**
     * Assigned only in initWebView, which initData runs before any load, so renderDetail can use
     * it.
     */
    private lateinit var mWebView: WebView

    override fun enabledImmersionBar(): Boolean = false

    override fun setLayoutId(): Int {
        return R.layout.activity_home_news_page_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        setSwipeBackEnable(false)
        initToolbar()
        initWebView()
        getEmptyView(binding.recommendDetailBodyView)
        // A retry click repeats the whole load, including the loading dialog.
        getEmptyView(binding.recommendDetailBodyView)?.setRetryListener { loadDetail() }
        loadDetail()
    }

    private fun initToolbar() {
        binding.includeToolbar.toolbar.apply {
            setTitle("")
        }
        // A fixed title that renderDetail later replaces with the item's newsType.
        binding.includeToolbar.toolbarTitle.text= "项目详情"
        setSupportActionBar(binding.includeToolbar.toolbar)
        immersionBar {
            statusBarDarkFont(true)
            statusBarColor(R.color.color_white)
            fullScreen(true)
            autoStatusBarDarkModeEnable(true)
            navigationBarDarkIcon(true)
            init()
        }
    }

    private fun initWebView() {
        mWebView = WebView(this)
        mWebView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        binding.webContainer.addView(mWebView)
    }

    private fun loadDetail() {
        showLoadingDialog()
        // Hides any empty state left by an earlier attempt, so a retry starts from a clean body.
        dismissEmptyView()

        id?.let {
            ApiClient.getApiService().getNewsDetail(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeResult(onSuccess = { response ->
                    dismissLoadingDialog()

                    val data = response.data
                    if (data != null) {
                        dismissEmptyView()
                        binding.detailContentView.visibility = View.VISIBLE
                        renderDetail(data)
                    } else {
                        // A successful response without data shows the empty view with code 200.
                        showEmpty(binding.recommendDetailBodyView, PermissionCodes.codeOk)
                    }
                }, onError = { error ->
                    dismissLoadingDialog()

                    binding.detailContentView.setVisibility(View.GONE)
                    showToast("数据加载失败：${error.message}")
                    showEmpty(binding.recommendDetailBodyView, error.code)
                })
        }
    }

    private fun renderDetail(data: NewsDetailModel) {
        binding.includeToolbar.toolbarTitle.text= data.newsType

        // The body is parsed first and then passed to replacer. A null body leaves content null.
        val parse = data.body?.let { HtmlUtil.parseHtml(it) }
        val content = parse?.let { HtmlUtil.replacer(it) }
        mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)

        binding.tvTitle.text = data.title
        binding.tvIssueDate.text = data.issuDate
        binding.tvDataSource.text = data.dataSource
    }
}
