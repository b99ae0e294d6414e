/*
 * Shows a paged, searchable list of integrity records fetched from the API by object name. The
 * search text starts from the routed `key` argument and is sent together with currentPage and
 * pageSize. Typing or pressing search resets to page 1 and reloads, and the refresh layout's pull
 * and load-more callbacks adjust currentPage before calling loadData. Each response either
 * replaces dataList on page 1 or appends to it, and the adapter is then handed the list and
 * redrawn. initView must create loadView and mAdapter before the first loadData, because both
 * are lateinit and used inside the response callbacks.
 */
package com.obtaza.business.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.obtaza.R
import com.obtaza.base.MyBaseActivity
import com.obtaza.databinding.ActivitySearchIntegrityListBinding
import com.obtaza.domain.SearchIntegrityListModel
import com.obtaza.extension.subscribeResult
import com.gyf.immersionbar.ImmersionBar
import adapter.SearchIntegrityAdapter
import api.ApiClient
import helpers.showToast
import loadview.LoadService
import loadview.LoadViewImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

@Route(path = "/appRouter/search/enterpriseIntegrity", extras = 8888)
class SearchIntegrityListActivity : MyBaseActivity() {
    /**
     * Binds to the already inflated root view, so it can only be used after the layout from
     * setLayoutId has been set.
     */
    private val binding by lazy { ActivitySearchIntegrityListBinding.bind(findViewById(R.id.rootView)) }
    private lateinit var mAdapter: SearchIntegrityAdapter
    private lateinit var loadView: LoadService

    /**
     * Injected by ARouter from the route arguments; a null value is sent to the API as an empty
     * objectName.
     */
    @Autowired
    @JvmField
    var key: String? = ""
    /**
     * Stays null until a page-1 response with records arrives; the adapter receives this same list
     * reference.
     */
    private var dataList: MutableList<SearchIntegrityListModel>? = null

    //当前页
    private var currentPage = 1

    //每页加载的条目数
    private var pageSize = 20

    /** The request in flight; a new one disposes it, so a late reply never lands on a newer list. */
    private var request: Disposable? = null

    override fun setLayoutId() = R.layout.activity_search_integrity_list

    override fun enabledImmersionBar(): Boolean = false

    /**
     * Advances the page before requesting, so the first load-more after page 1 asks for current=2
     * with size=20.
     */
    override fun onLoadMore() {
        super.onLoadMore()
        currentPage += 1
        loadData(false)
    }

    /**
     * Resets to page 1 without the full-screen loading view, since the pull header already shows
     * progress.
     */
    override fun onRefresh() {
        super.onRefresh()
        currentPage = 1
        loadData(false)
        binding.constructionIntegrityRefreshLayout.setNoMoreData(false)
    }

    /**
     * @param showLoading 是否显示loading图
     * @description 加载数据
     */
    private fun loadData(showLoading: Boolean) {
        // Only initial and search loads pass true; refresh and load-more pass false.
        if (showLoading) loadView.showLoading()
        val map: MutableMap<String, Any> = HashMap()
        map["current"] = currentPage
        map["size"] = pageSize
        map["objectName"] = key ?: ""
        request?.dispose()
        request = ApiClient.getApiService().searchIntegrityList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeResult({
                // Success and failure both end every progress indicator first, so neither the pull
                // header nor the footer keeps spinning.
                loadView.showContent()
                finishRefresh()
                binding.constructionIntegrityRefreshLayout.finishRefresh()
                binding.constructionIntegrityRefreshLayout.finishLoadMore()

                // Page 1 replaces the list; an empty or null first page shows the empty view, whose
                // action reloads with loading shown.
                if (currentPage == 1) {
                    if (it.data?.records != null && it.data?.records!!.isNotEmpty()) {
                        dataList?.clear()
                        dataList = it.data?.records
                    } else loadView.showEmpty { loadData(true) }
                } else if (null == dataList) {
                    dataList = it.data?.records
                } else {
                    // An empty or null later page marks the end: a toast is shown and the footer
                    // switches to no-more-data.
                    if (it.data?.records != null && it.data?.records!!.isNotEmpty()) dataList!!.addAll(it.data?.records!!)
                    else {
                        showToast("没有更多数据了！")
                        binding.constructionIntegrityRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
                // Redraws the whole dataset because the list may have been replaced rather than
                // extended.
                mAdapter.data = dataList
                mAdapter.notifyDataSetChanged()
            }, {
                loadView.showContent()
                finishRefresh()
                binding.constructionIntegrityRefreshLayout.finishRefresh()
                binding.constructionIntegrityRefreshLayout.finishLoadMore()
                // Failures on later pages stop the footer and step back to the failed page; the
                // error view with retry appears only for page 1.
                if (currentPage == 1) loadView.showError(it.code, it.message) { loadData(true) }
                else currentPage -= 1
            })
    }

    override fun initView(savedInstanceState: Bundle?) {
        setSwipeBackEnable(false)
        // The input is pre-filled before initSearchInput attaches its watcher, so this setText
        // does not trigger an extra load.
        if (!key.isNullOrEmpty()) binding.fragHomeBbtEtSearchInput.setText(key)
        initTitleBar()
        initSearchInput()
        initRefreshLayout(binding.constructionIntegrityRefreshLayout, true, true)
        // initRecyclerView must run before loadData(true), which uses loadView and mAdapter.
        initRecyclerView()
        loadData(true)
    }

    /**
     * 初始化RecyclerView列表
     * 加载视图
     * 设置适配器
     */
    private fun initRecyclerView() {
        // The load-state view wraps the recycler view, so the loading, error and content states
        // replace the list area.
        loadView = LoadViewImpl(binding.constructionIntegrityRecyclerView)
        binding.constructionIntegrityRecyclerView.setHasFixedSize(true)
        binding.constructionIntegrityRecyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = SearchIntegrityAdapter()
        mAdapter.data = dataList
        mAdapter.setOnItemClickListener(ItemClickListener())
        binding.constructionIntegrityRecyclerView.adapter = mAdapter
    }

    /**
     * 初始化编辑框监听
     */
    private fun initSearchInput() {
        binding.fragHomeBbtEtSearchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every text change trims the input, resets to page 1 and sends a request, so
                // typing "abc" sends three requests.
                key = s.toString().trim()
                currentPage = 1
                loadData(true)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        //输入框的监听
        binding.fragHomeBbtEtSearchInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                // The search key, or an Enter key-down, reloads page 1 with the current key;
                // returning true consumes the event.
                currentPage = 1
                loadData(true)
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /** 自定义toolbar 头部布局 */
    private fun initTitleBar() {
        // The toolbar title is cleared so only the centered text view shows the heading.
        binding.constructionIntegrityToolbar.title = ""
        binding.textCenterTitle.text = "诚信数据"
        setSupportActionBar(binding.constructionIntegrityToolbar)
        val bar = ImmersionBar.with(this)
        bar.titleBar(binding.constructionIntegrityToolbar)
        bar.statusBarColor(R.color.color_white)
        bar.statusBarDarkFont(true)
        bar.fitsSystemWindows(false)
        bar.autoStatusBarDarkModeEnable(true, 0.2f)
        bar.autoNavigationBarDarkModeEnable(true, 0.2f)
        bar.init()
        bar.init()
    }

    private class ItemClickListener : SearchIntegrityAdapter.OnItemClickListener {
        override fun onItemClick(item: SearchIntegrityListModel, position: Int) {

        }
    }
}
