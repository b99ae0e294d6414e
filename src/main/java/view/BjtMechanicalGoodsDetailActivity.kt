/*
 * Shows the detail screen for one machinery listing: it fetches the record by the routed id
 * through ApiClient on an IO thread, then fills the bound model, title tags, image banner,
 * parameter popup and an HTML description web view on the main thread. initView fixes the order:
 * init creates loadView and the click listeners, initPopup builds the popup, initWebView adds the
 * web view, and only then does loadDetail run, because it uses all three. callPhone later reads
 * the model that loadDetail stored in the binding. Failed or empty loads show retry states that
 * call loadDetail again.
 */
package view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.obtaza.R
import com.obtaza.base.MyBaseActivity
import com.obtaza.databinding.MechanicalGoodsDetailBinding
import com.obtaza.domain.AdBannerModel
import com.obtaza.extension.subscribeResult
import com.obtaza.util.CallPhoneUtil
import com.obtaza.util.HtmlUtil
import com.obtaza.util.PhoneUtil
import com.obtaza.widget.TagTextView
import com.obtaza.widget.X5WebView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import api.ApiClient
import helpers.showToast
import loadview.LoadService
import loadview.LoadViewImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import razerdp.basepopup.BasePopupFlag
import widght.BjtGoodParamsPopupWindow

@Route(path = "/appRouter/enterprise/mechanicalGoodsDetail", extras = 8888)
class BjtMechanicalGoodsDetailActivity : MyBaseActivity() {
    protected lateinit var webView: X5WebView

    /**
     * Filled from the intent extra "id" by the generated injector; if it stays null or empty,
     * loadDetail returns without loading anything.
     */
    @Autowired
    @JvmField
    var id: String? = ""
    private lateinit var loadView: LoadService

    /**
     * The content view is set on first access to the binding, which happens in init.
     */
    private val binding: MechanicalGoodsDetailBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_bjt_mechanical_goods_detail)
    }

    /**
     * Reads the number from the last loaded model, so before a load finishes, or when the number
     * is null or empty, only a toast is shown.
     */
    private fun callPhone(view: View) {
        if (binding.model == null || binding.model!!.phoneNumber.isNullOrEmpty()) {
            showToast("电话号码为空，无法拨号！")
            return
        }

        CallPhoneUtil().call(this, binding.model!!.phoneNumber)
    }

    private lateinit var paramsPopup: BjtGoodParamsPopupWindow

    /**
     * Does not reopen a popup that is already showing, or show one on a finishing activity.
     */
    private fun showParamsPopup(view: View) {
        if (!paramsPopup.isShowing && !isFinishing)
            paramsPopup.showPopupWindow()
    }


    private fun initPopup() {
        paramsPopup = BjtGoodParamsPopupWindow(this).apply {
            setPopupGravity(Gravity.BOTTOM)
            setOverlayStatusbar(true)
            setOverlayStatusbarMode(BasePopupFlag.OVERLAY_MASK)
            setOverlayNavigationBar(false)
            setOutSideDismiss(true)
            run {
                // The popup is capped at two thirds of the display height (1920 px gives 1280 px),
                // with a floor of 200 dp converted to pixels.
                val display = PhoneUtil.getDisplayHeight(this@BjtMechanicalGoodsDetailActivity)
                setMaxHeight(display * 2 / 3)
                setMinHeight(PhoneUtil.dip2px(this@BjtMechanicalGoodsDetailActivity, 200f))
            }
        }
    }


    private fun initWebView() {
        // Built in code and inserted at index 0 of webLayout so it sits beneath the other
        // children, as wide as its parent and as tall as its content.
        webView = X5WebView(this)
        webView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)

        binding.webLayout.addView(webView, 0)

        val webSetting = webView.settings

        webSetting.javaScriptEnabled = true
        webSetting.allowFileAccess = true

        webSetting.blockNetworkImage = false
        webSetting.domStorageEnabled = true
        webSetting.domStorageEnabled = true
        webSetting.loadWithOverviewMode = true
        webSetting.useWideViewPort = true
        webSetting.loadWithOverviewMode = true
        webSetting.setSupportZoom(false)
        webSetting.builtInZoomControls = false
        webSetting.displayZoomControls = false

        webView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white))
        // This client injects CSS after each page loads so images fit the view width.
        webView.webViewClient = ImageFitWebViewClient()
    }

    private fun loadDetail() {
        if (id.isNullOrEmpty()) {
            return
        }


        // The loading, empty and error states all replace the scrollView that loadView wraps.
        loadView.showLoading()

        subscribeResult(ApiClient.getApiService().getMechanicalGoodsDetail(id!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()), onSuccess = {
            loadView.showContent()
            if (it.data == null) {
                // A response with no data shows the empty state, and its retry runs loadDetail
                // again.
                loadView.showEmpty { loadDetail() }
            } else {
                binding.model = it.data
                val tags = mutableListOf<TagTextView.Tag>()

                if (it.data?.oldOrNew != null && it.data?.oldOrNew == 1) {
                    tags.add(TagTextView.Tag("出租", "#F38923", "#FFF1E4"))
                } else {
                    tags.add(TagTextView.Tag("出售", "#F38923", "#FFF1E4"))
                }

                if (it.data?.oldOrNew != null && it.data?.oldOrNew == 1) {
                    tags.add(TagTextView.Tag("二手", "#16C574", "#EBF6F1"))
                } else {
                    tags.add(TagTextView.Tag("全新", "#1890FF", "#EBF5FF"))
                }

                // All spaces are removed from the name, so " Ex 200 " becomes "Ex200".
                binding.tagText.setTags(it.data?.name.toString().trim().replace(" ", ""), tags)
                // The call bar appears only when the record has a phone number.
                binding.bottomBar.visibility = if (!it.data?.phoneNumber.isNullOrEmpty()) View.VISIBLE else View.GONE
                binding.paramsText.text = "参    数：品牌 ${it.data?.brand}"
                val specParams = it.data?.specParameters
                if (!specParams.isNullOrEmpty()) {
                    binding.paramsLayout.visibility = View.VISIBLE
                    val params = formatSpecParams(specParams)
                    // Parameters are pushed only if the popup exists; initView builds it before
                    // loadDetail is called.
                    if (::paramsPopup.isInitialized) {
                        paramsPopup.setParamsText(params)
                    }
                } else {
                    binding.paramsLayout.visibility = View.GONE
                }
                it.data?.logo?.let { logo ->
                    if (logo.isNotEmpty()) {
                        val sources = splitImageUrls(logo)
                        val bannerData = arrayListOf<AdBannerModel>()
                        if (sources.isNotEmpty()) {
                            for (source in sources) {
                                val banner = AdBannerModel()
                                banner.pics = source
                                bannerData.add(banner)
                            }
                            // Autoplay is turned on only when there is more than one image.
                            binding.banner.setAutoPlayAble(sources.size > 1)
                        }

                        // If the split returns no URLs, the banner still receives an empty list.
                        binding.banner.setBannerData(bannerData)
                        binding.banner.loadImage { _, model, view, _ ->
                            val advertisement: AdBannerModel = model as AdBannerModel
                            Glide.with(this)
                                .load(advertisement.pics)
                                .apply(RequestOptions().placeholder(R.mipmap.icon_bjt_mail_logo).error(R.mipmap.icon_bjt_mail_logo).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                                .into(view as ImageView)
                        }
                    }
                }

                it.data?.description.let { desc ->
                    if (!desc.isNullOrEmpty()) {
                        try {
                            // The description is parsed and then passed through replacer; an empty
                            // result or any exception shows emptyText instead of web content.
                            val info = HtmlUtil.parseHtml(desc).toString()
                            val htmlData = HtmlUtil.replacer(info)
                            if (htmlData.isEmpty()) {
                                binding.emptyText.visibility = View.VISIBLE
                            } else {
                                webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null)
                                binding.emptyText.visibility = View.GONE
                            }

                        } catch (e: Exception) {
                            binding.emptyText.visibility = View.VISIBLE
                        }
                    } else {
                        binding.emptyText.visibility = View.VISIBLE
                    }
                }
            }
        }, onError = {
            binding.bottomBar.visibility = View.GONE
            loadView.showError(it.code, it.message) { loadDetail() }
        })
    }

    /**
     * Expects a JSON array of objects that each have "name" and "value", and writes one line per
     * entry, so [{"name":"Weight","value":"5t"}] gives "Weight: 5t" plus a newline; malformed JSON
     * or a missing key throws JSONException, which this method does not catch.
     */
    private fun formatSpecParams(params: String): String {
        val array = JSONArray(params)
        val builder = StringBuilder()
        for (i in 0 until array.length()) {
            val entry = array.getJSONObject(i)
            val name = entry.getString("name")
            val value = entry.getString("value")
            builder.appendLine("$name: $value")
        }

        return builder.toString()
    }

    private fun splitImageUrls(str: String?): List<String> {
        val cover = if (str == null || str == "null") null else str
        val array = cover?.split(",http") ?: emptyList()
        val images = arrayListOf<String>()
        for (j in 0 until array.size) {
            if (j != 0) images.add("http" + array[j])
        }
        return if (array.isNotEmpty()) arrayListOf(array[0]) + images else emptyList()
    }

    /**
     * The base class's status bar handling is switched off because init configures the bar itself.
     */
    override fun enabledImmersionBar() = false

    private fun init() {
        setSwipeBackEnable(false)

        // ImmersionBar(Status bar)
        ImmersionBar.with(this).apply {
            titleBar(binding.includedView.toolbar)
            statusBarColor(R.color.color_white)
            statusBarDarkFont(true)
            fitsSystemWindows(false)
            autoStatusBarDarkModeEnable(true, 0.2f)
            autoNavigationBarDarkModeEnable(true, 0.2f)
            init()
        }.init()

        binding.includedView.toolbar.title = ""
        binding.includedView.toolbarTitle.text = "详情"
        setSupportActionBar(binding.includedView.toolbar)
        // loadView must exist before loadDetail runs, since loadDetail first calls showLoading.
        loadView = LoadViewImpl(binding.scrollView)

        binding.callButton.setOnClickListener { callPhone(it) }
        binding.paramsLayout.setOnClickListener { showParamsPopup(it) }
    }

    override fun setLayoutId() = R.layout.activity_bjt_mechanical_goods_detail

    /**
     * The order matters: the binding, loadView, popup and web view must all exist before
     * loadDetail uses them.
     */
    override fun initView(savedInstanceState: Bundle?) {
        init()
        initPopup()
        initWebView()

        loadDetail()
    }

    class ImageFitWebViewClient : WebViewClient() {
        override fun onPageFinished(webView: WebView?, url: String?) {
            super.onPageFinished(webView, url)
            // A style element sets img to full width with auto height, so wide images scale down
            // instead of overflowing.
            webView?.evaluateJavascript(
                """
                    var style = document.createElement('style');
                    style.innerHTML = 'img { width: 100%; height: auto; }';
                    document.head.appendChild(style);
                    """, null
            )
        }
    }
}
