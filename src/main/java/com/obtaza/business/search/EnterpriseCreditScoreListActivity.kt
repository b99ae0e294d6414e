/*
 * Lists enterprise credit scores from a paged API, filtered by a keyword that can arrive through
 * the router or be typed into the search box. Every trigger sets pageNum and then calls loadData:
 * the first load, each keystroke, the search key, pull-to-refresh and load-more. loadData sends
 * one request on a background scheduler and merges the reply into the shared records list on the
 * main thread. Page 1 replaces the list and later pages append to it. The adapter is then handed
 * the list and redrawn. initView must call initRecyclerView before loadData, because loadView and
 * adapter are lateinit and are first assigned there.
 */
package com.obtaza.business.search

import adapters.CreditScoreAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.obtaza.R
import com.obtaza.base.MyBaseActivity
import com.obtaza.databinding.ActivityEnterpriseCreditScoreBinding
import com.obtaza.domain.CreditScoreListModel
import com.obtaza.extension.subscribeResult
import com.obtaza.network.subscriber.ExceptionHandle.ApiError
import com.obtaza.util.PhoneUtil
import com.gyf.immersionbar.ImmersionBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import loadview.LoadService
import loadview.LoadViewImpl
import helpers.showToast

@Route(path = "/appRouter/search/enterpriseCreditScore", extras = 8888)
class EnterpriseCreditScoreListActivity : MyBaseActivity() {

    private val binding by lazy {
        ActivityEnterpriseCreditScoreBinding.bind(findViewById(R.id.rootView))
    }

    private fun initTitleBar() {
        // The toolbar's own title is cleared so only titleText shows the heading.
        binding.toolbar.title = ""
        binding.titleText.text = "企业信用分"

        setSupportActionBar(binding.toolbar)

        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.titleBar(binding.toolbar)
        mImmersionBar.navigationBarColor(R.color.color_white)
        mImmersionBar.statusBarDarkFont(true)
        mImmersionBar.navigationBarDarkIcon(false)
        mImmersionBar.autoStatusBarDarkModeEnable(true, 0.2f)
        mImmersionBar.autoNavigationBarDarkModeEnable(true, 0.2f)
        mImmersionBar.init()
        mImmersionBar.init()
    }

    /**
     * Exposed as a plain field so the generated injector can write the router extra into it;
     * search typing later overwrites it with the trimmed input.
     */
    @JvmField
    @Autowired
    var key: String? = ""
    /**
     * Stays null until a non-empty page arrives; page 1 replaces it and later pages append to it.
     */
    private var records: MutableList<CreditScoreListModel>? = null
    /**
     * One-based and sent as "current" together with pageSize as "size"; after two load-mores,
     * pageNum 3 is sent as current=3, size=20.
     */
    private var pageNum: Int = 1
    private var pageSize: Int = 20
    /** The request in flight; a new one disposes it, so a late reply never lands on a newer list. */
    private var request: Disposable? = null
    private lateinit var loadView: LoadService
    private lateinit var adapter: CreditScoreAdapter

    override fun setLayoutId(): Int {
        return R.layout.activity_enterprise_credit_score
    }

    override fun enabledImmersionBar(): Boolean {
        return false
    }

    @SuppressLint("CheckResult")
    private fun loadData(showLoadView: Boolean) {
        // Refresh and load-more pass false, so only the first load, typing, search and retry cover
        // the list with the loading view.
        if (showLoadView) {
            loadView.showLoading()
        }
        val map = HashMap<String, Any>()
        map["current"] = pageNum
        map["size"] = pageSize
        // Province and score name are fixed for every request; only the page and keyword vary, and
        // a null key is sent as an empty string.
        map["fromProvince"] = "广西壮族自治区"
        map["scoreName"] = "施工总承包"
        map["keyword"] = key ?: ""
        val observable = ApiClient
            .getApiService()
            .getCreditScoreList(map)
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
        // The first lambda handles a reply and the second an ApiError; both clear the load
        // view and end the refresh animation first, so neither outcome leaves a spinner showing.
        request?.dispose()
        request = subscribeResult(observable, { ret ->
            loadView.showContent()
            finishRefresh()
            val retData = ret.data
            if (pageNum == 1) {//首页
                // An empty first page shows the empty view, whose action reloads with the loading
                // view.
                if ((retData == null) || (retData.records == null) || (retData.records!!.size <= 0)) {
                    loadView.showEmpty {
                        loadData(true)
                    }
                } else {
                    // The old list object is emptied before the reference moves to the new page's
                    // list.
                    records?.clear()
                    records = retData.records
                }
            } else {
                // With no earlier list, a later page is taken as is, and may be null.
                if (null == records) {
                    records = retData?.records
                } else {
                    // An empty later page shows a toast and leaves records unchanged.
                    if ((retData == null) || (retData.records == null) || (retData.records!!.size <= 0)) {
                        showToast("没有更多数据了！")
                        binding.constructionEnterpriseRefreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        records?.addAll(retData.records!!)
                    }
                }
            }
            // The adapter always gets the current list reference and a full redraw, even when
            // nothing changed.
            adapter.setData(records)
            adapter.notifyDataSetChanged()
        }, { throwable: ApiError ->
            loadView.showContent()
            finishRefresh()
            // A failed later page steps pageNum back, so the next load-more asks for it again; only
            // page 1 replaces the list with an error view whose click retries.
            if (pageNum == 1) {//首页
                loadView.showError(throwable.code, throwable.message, View.OnClickListener {
                    loadData(true)
                })
            } else {
                pageNum -= 1
            }
        })
    }

    private fun initSearch() {
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {

            }

            // Each keystroke resets to page 1 and reloads, so typing three characters sends three
            // requests.
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                key = charSequence.toString().trim()
                pageNum = 1
                key?.let {
                    adapter.setKeyword(it)
                }
                loadData(true)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // The IME search action, or an Enter key-down from a hardware keyboard, reruns the current
        // key from page 1; returning true consumes the event.
        binding.searchInput.setOnEditorActionListener { _: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || ((event != null) && (event.action == KeyEvent.ACTION_DOWN) && (event.keyCode == KeyEvent.KEYCODE_ENTER))) {
                pageNum = 1
                key?.let {
                    adapter.setKeyword(it)
                }
                loadData(true)
                return@setOnEditorActionListener true
            }
            false
        }
    }

    private fun initRecyclerView() {
        // The loading, error and success states are drawn over the recycler view.
        loadView = LoadViewImpl(binding.recyclerView)
        //指定布局
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = CreditScoreAdapter()
        adapter.setData(records)
        binding.recyclerView.adapter = adapter
        // The back-to-top card shows only while the scroll offset, converted through
        // PhoneUtil.px2dip, is above 200.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                val scrollY: Int = recyclerView.computeVerticalScrollOffset()
                if (PhoneUtil.px2dip(this@EnterpriseCreditScoreListActivity, scrollY) > 200) {
                    binding.topCard.visibility = View.VISIBLE
                } else {
                    binding.topCard.visibility = View.GONE
                }

            }
        })

        binding.topCard.setOnClickListener {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    /**
     * Advances the page before loading, so the reply is appended rather than replacing the list.
     */
    override fun onLoadMore() {
        super.onLoadMore()
        pageNum += 1
        loadData(false)
    }

    override fun onRefresh() {
        super.onRefresh()
        // Resets to page 1 so the reply replaces the list.
        pageNum = 1
        loadData(false)
        binding.constructionEnterpriseRefreshLayout.setNoMoreData(false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // setText runs before initSearch attaches its TextWatcher, so filling in the router key
        // does not send a request of its own; the loadData at the end does.
        if ((key?.length ?: 0) > 0) {
            binding.searchInput.setText(key)
        }
        //不能回滑
        setSwipeBackEnable(false)
        initTitleBar()
        initSearch()
        initRefreshLayout(binding.constructionEnterpriseRefreshLayout, true, true)
        initRecyclerView()
        loadData(true)
    }
}
