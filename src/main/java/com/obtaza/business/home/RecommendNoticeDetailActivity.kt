/*
 * Shows a notice's title, date and HTML body in a detail page, with the body rendered in a web
 * view built in code. The three string fields arrive from intent extras through the ARouter
 * injector. initView runs the toolbar setup, then initWebView, then loadContent. That order
 * matters because loadContent uses mWebView, which only initWebView assigns. When the body comes
 * out empty or processing throws, emptyText is shown in place of the content.
 */
package com.obtaza.business.home

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.obtaza.R
import com.obtaza.base.MyBaseActivity
import com.obtaza.databinding.ActivityRecommendNoticeDetailBinding
import com.obtaza.util.HtmlUtil
import com.obtaza.widget.X5WebView
import com.gyf.immersionbar.ImmersionBar
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * 名称：内容详情展示页
 *
 */
@Route(path = "/appRouter/home/recommendNoticeDetail",extras = 8888)
class RecommendNoticeDetailActivity : MyBaseActivity() {
    /**
     * Binds to the layout that is already inflated, found through rootView, so the first access
     * must come after the layout from setLayoutId is set.
     */
    private val binding: ActivityRecommendNoticeDetailBinding by lazy {
        ActivityRecommendNoticeDetailBinding.bind(findViewById(R.id.rootView))
    }
    @JvmField
    @Autowired
    var title : String? =""
    @JvmField
    @Autowired
    var date : String? =""
    /**
     * Raw HTML body. It is parsed and rewritten by HtmlUtil before it is loaded, and it stays
     * empty when the extra is absent.
     */
    @JvmField
    @Autowired
    var webHtml : String? =""
    /**
     * Assigned only in initWebView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mWebView: X5WebView

    override fun setLayoutId(): Int {
        return R.layout.activity_recommend_notice_detail
    }

    /**
     * The status bar is styled by hand in initToolbar through ImmersionBar instead.
     */
    override fun enabledImmersionBar(): Boolean {
        return false
    }
    /**设置返回键和标题样式*/
    private fun initToolbar() {
        // Clears the default toolbar title so that only the custom title view, showing "详情",
        // appears.
        binding.noticeDetailIncludeToolbar.toolbar.setTitle("")
        binding.noticeDetailIncludeToolbar.toolbarTitle.text = "详情"
        setSupportActionBar(binding.noticeDetailIncludeToolbar.toolbar)
        val bar = ImmersionBar.with(this)
        bar.fitsSystemWindows(true)
        bar.barColor(R.color.color_white)
        bar.statusBarDarkFont(true)
        bar.navigationBarDarkIcon(true)
        bar.keyboardEnable(true)
        bar.init()
        bar.init()
    }
    private fun initWebView() {
        mWebView = X5WebView(this)
        // The web view fills bodyLayout in both directions.
        mWebView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        // Index 0 makes it the first child, so siblings already in bodyLayout draw above it.
        binding.recommendDetailBodyView.addView(mWebView, 0) // 插入到第0个位置
        val webSettings = mWebView.settings
        //允许使用js
        webSettings.javaScriptEnabled = true
        webSettings.allowFileAccess = true //设置可以访问文件
        webSettings.blockNetworkImage = false
        webSettings.domStorageEnabled = true //开启DOM存储
        webSettings.setSupportZoom(true) //支持缩放
        webSettings.builtInZoomControls = true //设置内置的缩放控件
        webSettings.domStorageEnabled = true
        webSettings.loadWithOverviewMode = true //缩放至屏幕的大小
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        mWebView.setVerticalScrollbarOverlay(true)
        mWebView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(webView: WebView?, url: String?) {
                StringBuilder().append("onPageFinished: ").append(url)
            }

            // On a load error, hides the web view and shows the error code in emptyText.
            override fun onReceivedError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                binding.noticeDetailTvEmpty.visibility = View.VISIBLE
                binding.noticeDetailTvEmpty.text = "页面渲染异常：$errorCode"
                mWebView.visibility = View.GONE
            }
        })
    }

    /**显示正文内容*/
    private fun loadContent() {
       binding.noticeDetailTvTitle.text=title
       binding.noticeDetailTvDate.text=date
        try {
           // When webHtml is null, the let yields null and toString() turns it into the text
           // "null" before replacer sees it.
           val htmlContent: String = HtmlUtil.replacer(webHtml?.let { HtmlUtil.parseHtml(it) }.toString())
            when {
                htmlContent.isEmpty() -> {
                    binding.noticeDetailTvEmpty.visibility = View.VISIBLE
                }
                else -> {
                    // The HTML is loaded as a UTF-8 data string with no base URL.
                    mWebView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null)
                    binding.noticeDetailTvEmpty.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            // Any exception from HtmlUtil or from loading falls back to showing emptyText.
            binding.noticeDetailTvEmpty.visibility = View.VISIBLE
        }
    }

    /**
     * initWebView must run before loadContent because loadContent reads mWebView.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initToolbar()
        //设置webview
        initWebView()
        loadContent()
    }
}
