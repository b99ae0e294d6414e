/*
 * Shows the detail of one product whose id arrives through routing, fetching it once and binding
 * the result to the layout. initView must run init, then setupPopup, then loadData: loadData
 * relies on the loading view that init creates, and it fills the parameter popup only when that
 * popup already exists. The loaded model kept in the binding is what the call button later reads.
 * A failed load hides the bottom bar and offers a retry that runs loadData again.
 */
package view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.databinding.DataBindingUtil
import api.ApiClient
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.obtaza.R
import com.obtaza.base.MyBaseActivity
import com.obtaza.databinding.ActivityBjtGoodsDetailBinding
import com.obtaza.extension.subscribeResult
import com.obtaza.util.CallPhoneUtil
import com.obtaza.util.GsonUtils
import com.obtaza.util.PhoneUtil
import com.gyf.immersionbar.ImmersionBar
import helpers.showToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmField
import loadview.LoadService
import loadview.LoadViewImpl
import razerdp.basepopup.BasePopupFlag
import widght.BjtGoodParamsPopupWindow

@Route(path = "/appRouter/enterprise/goodsDetail", extras = 8888)
class BjtGoodDetailActivity : MyBaseActivity() {

    /**
     * Set by the generated injector from the "id" extra; it keeps its default when the intent has
     * no extras.
     */
    @Autowired
    @JvmField
    var id: String? = ""

    /**
     * Being lazy, the first access (the toolbar setup in init) is what sets the content view.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityBjtGoodsDetailBinding>(
            this,
            R.layout.activity_bjt_goods_detail
        )
    }

    private lateinit var loadView: LoadService
    private lateinit var popup: BjtGoodParamsPopupWindow

    private fun loadData() {
        // With no id, no request is sent and the loading view is never shown.
        if (id.isNullOrEmpty()) return
        loadView.showLoading()
        val map = HashMap<String, Any>()
        map["cityCode"] = ""
        map["current"] = 1
        map["size"] = 10
        map["status"] = 0
        // Non-null here because of the check above.
        map["productUuid"] = id!!
        ApiClient.getApiService().getGoodDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeResult({
                loadView.showContent()
                // A response without data shows the empty state, whose retry reloads.
                it.data?.run {
                    binding.goodDetailModel = this
                    if (!productParams.isNullOrEmpty()) {
                        // The parameter row lists the keys extracted from the productParams JSON.
                        binding.paramsText.text =
                            "规格参数：${
                                GsonUtils.extractKeysFromJson(
                                    productParams,
                                    true
                                )
                            }"
                        // 弹出窗口已创建时，填入逐行的参数文本
                        if (this@BjtGoodDetailActivity::popup.isInitialized) {
                            val params = GsonUtils.parseJsonForMap(productParams)
                            val builder = StringBuilder()
                            // Each entry becomes one line, so {"color":"red"} adds "color: red"
                            // followed by a newline.
                            for ((key, value) in params) {
                                builder.append("$key: $value\n")
                            }
                            popup.setParamsText(builder.toString())
                        }
                    }
                } ?: loadView.showEmpty {
                    loadData()
                }
            }, {
                // With the bar hidden, the call button cannot be reached after an error.
                binding.bottomBarLayout.visibility = View.GONE
                loadView.showError(it.code, it.message) { loadData() }
            })
    }

    private fun onCallClick(view: View) {
        binding.goodDetailModel?.run {
            // Only the first goods entry's phone is used; an empty or null list or first entry
            // does nothing and shows no toast.
            if (!goodsList.isNullOrEmpty() && goodsList[0] != null) {
                if (goodsList[0]!!.contactPhone.isNullOrEmpty())
                    showToast("电话号码为空，无法拨号！")
                else CallPhoneUtil().call(this@BjtGoodDetailActivity, goodsList[0]!!.contactPhone)
            }
        }
    }

    private fun onPopupClick(view: View) {
        // Avoids showing the popup twice or over an activity that is closing.
        if (!popup.isShowing && !isFinishing) popup.showPopupWindow()  //弹出窗口
    }

    private fun setupPopup() {
        // 1. 设置弹出窗口位置（从底部弹出）
        popup = BjtGoodParamsPopupWindow(this)
        popup.setPopupGravity(Gravity.BOTTOM)

        // 状态栏：遮盖
        popup.setOverlayStatusbar(true)
        popup.setOverlayStatusbarMode(BasePopupFlag.OVERLAY_MASK)

        // 导航栏：不遮盖
        popup.setOverlayNavigationBar(false)

        // 2. 点击空白区域关闭弹出窗口
        popup.setOutSideDismiss(true)

        // 3. 底部弹出窗口的高度设置（屏幕的2/3）
        val screenHeight = PhoneUtil.getDisplayHeight(this)
        // For example, a 1920 px display gives a maximum height of 1280 px.
        val windowHeight = screenHeight * 2 / 3

        // 设置最大、最小高度
        popup.setMaxHeight(windowHeight)
        // 200 dp converted to pixels for the current density.
        popup.setMinHeight(PhoneUtil.dip2px(this, 200f))
    }

    private fun init() {
        setSwipeBackEnable(false) //屏蔽右滑
        //设置沉浸式
        ImmersionBar.with(this).apply {
            titleBar(binding.toolbarInclude.toolbar)
            statusBarColor(R.color.color_white)
            statusBarDarkFont(true)
            fitsSystemWindows(false)
            autoStatusBarDarkModeEnable(true, 0.2f)
            autoNavigationBarDarkModeEnable(true, 0.2f)
            init()
        }.init()
        binding.toolbarInclude.toolbar.title = ""
        binding.toolbarInclude.toolbarTitle.text = "详情"
        setSupportActionBar(binding.toolbarInclude.toolbar)

        // Loading, empty and error states are shown in place of the scroll view content.
        loadView = LoadViewImpl(binding.scrollView)

        binding.actionButton.setOnClickListener { onCallClick(it) }
        binding.paramsLayout.setOnClickListener { onPopupClick(it) }
    }

    /**
     * The order matters because loadData depends on state created by the two calls before it.
     */
    override fun initView(bundle: Bundle?) {
        init()
        setupPopup()
        loadData()
    }

    /**
     * Same layout that the binding inflates.
     */
    override fun setLayoutId(): Int {
        return R.layout.activity_bjt_goods_detail
    }

    /**
     * The status bar is configured in init instead.
     */
    override fun enabledImmersionBar(): Boolean {
        return false
    }
}
