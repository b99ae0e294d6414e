/*
 * Shows an enterprise's business info screen, opened by route with an id, a name and a
 * comma-separated tag string. initView runs init, which sets up the toolbar, the load-state
 * view and the call button, then loadData, which requests the info by credit code on an IO thread
 * and handles the reply on the main thread. A non-null reply is stored in the binding, and
 * refreshViews then fills the header and tag chips from the route values. A null reply or an error
 * shows an empty or error state whose retry runs loadData again.
 */
package view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import api.ApiClient
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.obtaza.R
import com.obtaza.base.MyBaseActivity
import com.obtaza.databinding.ActivityEnterpriseDetailBinding
import com.obtaza.extension.subscribeResult
import com.obtaza.util.CallPhoneUtil
import com.obtaza.widget.StateButton
import com.gyf.immersionbar.ImmersionBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import loadview.LoadService
import loadview.LoadViewImpl

@Route(extras = 8888, path = "/appRouter/enterprise/businessInfo")
class BjtEnterpriseDetailActivity : MyBaseActivity() {

    private lateinit var loadView: LoadService

    @Autowired
    @JvmField
    var tagsList: String? = null

    @Autowired
    @JvmField
    var id: String? = ""

    @Autowired
    @JvmField
    var enterpriseName: String? = ""

    /**
     * The layout is inflated and set as content the first time binding is read, which happens
     * inside init.
     */
    private val binding: ActivityEnterpriseDetailBinding
            by lazy {
                DataBindingUtil.setContentView(
                    this, R.layout.activity_bjt_enterprise_detail
                )
            }

    override fun initView(savedInstanceState: Bundle?) {
        // init must come first: it assigns the lateinit loadView that loadData uses at once, and
        // reading it earlier throws UninitializedPropertyAccessException.
        init()
        loadData()
    }

    override fun enabledImmersionBar(): Boolean = false

    override fun setLayoutId(): Int {
        return R.layout.activity_bjt_enterprise_detail
    }

    private fun loadData() {
        // With no id, nothing is requested and no loading, empty or error state is shown.
        if (id.isNullOrEmpty()) return

        loadView.showLoading()

        val params = HashMap<String, String>()
        params["creditCode"] = id!!

        ApiClient.getApiService().getEnterpriseBusinessInfo(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeResult(
                { entity ->
                    loadView.showContent()
                    // The content state is shown before the null check, so the empty state below
                    // replaces it when data is missing.
                    val bizInfo = entity.data
                    if (bizInfo != null) {
                        binding.detailInfoModel = bizInfo
                        refreshViews()
                    } else {
                        // Retry re-runs the whole request, including showing the loading state
                        // again.
                        loadView.showEmpty { loadData() }
                    }
                },
                { error ->
                    binding.linearLayout.setVisibility(View.GONE)
                    // Passing loadData as the retry action lets the user repeat the request from
                    // the error view.
                    loadView.showError(error.code, error.message) { loadData() }
                }
            )
    }

    private fun refreshViews() {
        // Populate header from route params
        binding.linearLayout.setVisibility(View.VISIBLE)
        // Only null falls back to "-"; the default empty string leaves the header blank.
        binding.titleView.setText(enterpriseName ?: "-")

        // Populate tags from route params
        if (!tagsList.isNullOrEmpty()) {
            // For example "A,B" becomes two chips, "A" and "B".
            val tags = tagsList!!.split(",")
            binding.tagsLayout.setVisibility(View.VISIBLE)
            // Clearing first keeps chips from piling up when a retry refreshes the views again.
            binding.tagsLayout.removeAllViews()
            val inflater = LayoutInflater.from(this)
            for (tag in tags) {
                val gridItem =
                    inflater.inflate(R.layout.layout_flex_tag, binding.tagsLayout, false)
                // Replaces the params inflated from the layout so each chip wraps its own text in
                // both directions.
                gridItem.setLayoutParams(
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
                val item = gridItem.findViewById<StateButton>(R.id.flex_item_btn)
                item.setText(tag)
                binding.tagsLayout.addView(gridItem)
            }
        } else {
            binding.tagsLayout.setVisibility(View.GONE)
        }
    }

    private fun init() {
        setSwipeBackEnable(false)

        // titlebar
        ImmersionBar.with(this).apply {
            titleBar(binding.toolbarLayout.toolbar)
            navigationBarColor(R.color.color_white)
            statusBarDarkFont(true)
            navigationBarDarkIcon(false)
            autoStatusBarDarkModeEnable(true, 0.2f)
            autoNavigationBarDarkModeEnable(true, 0.2f)
            init()
        }.init()
        binding.toolbarLayout.toolbar.setTitle("")
        binding.toolbarLayout.toolbarTitle.setText("详情")
        setSupportActionBar(binding.toolbarLayout.toolbar)

        // The load-state view wraps loadContainer and drives the loading, empty and error states
        // used by loadData.
        loadView = LoadViewImpl(binding.scrollView)

        // call phone
        binding.stateButton.setOnClickListener(this::onCallClick)
    }

    private fun onCallClick(view: View) {
        // Reads the info stored on success, so a tap before loading finishes, or when the contact
        // is empty, does nothing.
        val bizInfo = binding.detailInfoModel
        if (bizInfo != null && !bizInfo.contact.isNullOrEmpty()) {
            CallPhoneUtil().call(this, bizInfo.contact)
        }
    }
}
