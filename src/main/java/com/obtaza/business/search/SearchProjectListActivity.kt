/*
 * Shows a paged list of search results for a keyword that starts from the routed key and is
 * refreshed whenever the search box changes or a search action is sent. Every request goes through
 * loadData, which reads the shared pageNum, pageSize and key fields. It then either replaces or
 * extends the records list that the adapter displays. Pull-to-refresh resets pageNum to 1 and
 * load-more increments it, so pageNum decides whether a response starts a new list or appends to
 * it.
 */
package com.obtaza.business.search

import adapter.SearchProjectListAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiClient
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.obtaza.R
import com.obtaza.base.MyBaseActivity
import com.obtaza.databinding.ActivitySearchProjectListBinding
import com.obtaza.domain.SearchProjectListModel
import com.obtaza.extension.subscribeResult
import com.gyf.immersionbar.ImmersionBar
import loadview.LoadService
import loadview.LoadViewImpl
import helpers.showToast

@Route(path = "/appRouter/search/projectList", extras = 8888)
class SearchProjectListActivity : MyBaseActivity() {
    private val binding by lazy {
        ActivitySearchProjectListBinding.bind(findViewById(R.id.rootView))
    }
    private lateinit var mAdapter: SearchProjectListAdapter
    private lateinit var loadView: LoadService
    /**
     * Filled by ARouter injection. It stays empty when the caller passes no keyword and is
     * overwritten by typed text.
     */
    @Autowired
    @JvmField
    var key: String? = ""
    private var pageNum: Int = 1 // 页码
    private var pageSize: Int = 20 // 每页个数
    /** The request in flight; a new one disposes it, so a late reply never lands on a newer list. */
    private var request: io.reactivex.disposables.Disposable? = null
    /**
     * Null until a non-empty first page arrives. It is handed to the adapter through setData after
     * every response.
     */
    private var records: MutableList<SearchProjectListModel>? = null
    private fun loadData(isLoadAnim: Boolean) {
        if (isLoadAnim) loadView.showLoading()
        val params: MutableMap<String, Any> = HashMap()
        params["current"] = pageNum
        params["size"] = pageSize
        // A null key is sent as an empty keyword rather than left out.
        params["keyword"] = key ?: ""
        request?.dispose()
        request = subscribeResult(
            ApiClient.getApiService().searchProjectList(params)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ,
            {
                loadView.showContent()
                finishRefresh()
                // Page 1 replaces the list and any later page appends. For example, with pageSize
                // 20, a second page of 20 items grows the list from 20 to 40.
                if (pageNum == 1) {
                    // An empty first page shows the empty view with a retry that calls loadData
                    // again. In that case records keeps its old contents, but the adapter is still
                    // rebound below.
                    if (it.data == null || it.data!!.records == null || it.data!!.records!!.size <= 0) {
                        loadView.showEmpty { loadData(true) }
                    } else {
                        records?.clear()
                        records = it.data?.records
                    }
                } else {
                    // Reached when a later page arrives before any first page filled records, so
                    // the incoming page becomes the whole list.
                    if (records == null) {
                        records = it.data?.records
                    } else if (it.data?.records == null || it.data!!.records!!.size <= 0) {
                        showToast("没有更多数据了！")
                        binding.constructionProjectRefreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        records!!.addAll(it.data!!.records!!)
                    }
                }
                mAdapter.setData(records)
                mAdapter.notifyDataSetChanged()
            },
            {
                loadView.showContent()
                finishRefresh()
                // Errors are shown only for the first page. A failed later page leaves the current
                // items on screen and steps pageNum back, so the next load-more asks for it again.
                if (pageNum == 1) {
                    loadView.showError(it.code, it.message) { loadData(true) }
                } else {
                    pageNum--
                }
            })
    }

    private fun initRecyclerView() {
        loadView = LoadViewImpl(binding.recyclerView)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = SearchProjectListAdapter()
        mAdapter.setData(records)
        mAdapter.setOnItemClickListener(ItemClickListener())
        binding.recyclerView.adapter = mAdapter
    }

    private fun initSearchInput() {
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Each text change restarts from page 1 and sends a request, so typing several
            // characters sends one request per change.
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                key = sequence.toString().trim()
                pageNum = 1
                loadData(true)
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
        binding.searchInput.setOnEditorActionListener { v, actionId, event ->
            // 判断是否是“搜索”键
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && KeyEvent.ACTION_DOWN == event.action && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                //发送请求
                pageNum = 1
                loadData(true)
                true
            } else {
                false
            }
        }
    }

    private fun initTitleBar() {
        binding.toolbar.setTitle("")
        binding.titleText.text = "项目数据"
        setSupportActionBar(binding.toolbar)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.titleBar(binding.toolbar)
        immersionBar.navigationBarColor(R.color.color_white)
        immersionBar.statusBarDarkFont(true)
        immersionBar.navigationBarDarkIcon(false)
        immersionBar.autoStatusBarDarkModeEnable(true, 0.2f)
        immersionBar.autoNavigationBarDarkModeEnable(true, 0.2f)
        immersionBar.init()
        immersionBar.init()
    }

    override fun enabledImmersionBar(): Boolean {
        return false
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_search_project_list
    }

    override fun initView(bundle: Bundle?) {
        setSwipeBackEnable(false)
        // The text is set before initSearchInput attaches its watcher, so this sends no request of
        // its own.
        if (this.key != null && key!!.isNotEmpty()) {
            binding.searchInput.setText(key)
        }
        initTitleBar()
        initSearchInput()
        initRefreshLayout(binding.constructionProjectRefreshLayout, true, true)
        initRecyclerView()
        // Must follow initRecyclerView, because the callbacks use the lateinit loadView and
        // mAdapter.
        loadData(true)
    }

    override fun onRefresh() {
        super.onRefresh()
        pageNum = 1
        loadData(false)
        binding.constructionProjectRefreshLayout.setNoMoreData(false)
    }

    /**
     * Advances the page before requesting it, so the success callback appends rather than
     * replaces.
     */
    override fun onLoadMore() {
        super.onLoadMore()
        pageNum++
        loadData(false)
    }

    class  ItemClickListener : SearchProjectListAdapter.OnItemClickListener {
        override fun onItemClick(item: SearchProjectListModel, position: Int) {
            // 点击无操作
        }
    }
}
