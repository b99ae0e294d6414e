/*
 * Shows a paged, searchable list of construction enterprises and fetches each page over the
 * network. Router-injected fields (tagsList, removeTags, title, key, collectionType) set the first
 * query and header. initView wires the toolbar, the search box, the refresh layout and the list,
 * then loads page 1. pageNum, key and records are state shared by every path: typing, the search
 * key, pull-to-refresh and load-more each change pageNum and call loadData. The result handler
 * either replaces or extends records, then hands it to the adapter.
 */
package com.obtaza.business.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.obtaza.R
import com.obtaza.base.MyBaseActivity
import com.obtaza.databinding.ActivitySearchConstructionEnterpriseListBinding
import com.obtaza.domain.EntityListRecords
import com.obtaza.domain.SearchConstructionEnterpriseListModel
import com.obtaza.extension.subscribeResult
import com.obtaza.util.PhoneUtil
import com.gyf.immersionbar.ImmersionBar

import adapter.EnterpriseAdapter

import api.ApiClient

import helpers.showToast

import loadview.LoadService
import loadview.LoadViewImpl

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

@Route(path = "/appRouter/search/enterpriseConstruction", extras = 8888)
class SearchConstructionEnterpriseListActivity : MyBaseActivity() {
    /**
     * Bound lazily against rootView, so the first access must come after the layout from
     * setLayoutId is in place.
     */
    private val binding by lazy { ActivitySearchConstructionEnterpriseListBinding.bind(findViewById(R.id.rootView)) }

    @JvmField
    @Autowired
    var tagsList: String? = null

    @JvmField
    @Autowired
    var removeTags: Boolean = false

    @JvmField
    @Autowired
    var title: String? = null

    @JvmField
    @Autowired
    var key: String? = ""

    @JvmField
    @Autowired
    var collectionType: String? = ""

    /**
     * Assigned in initRecyclerView; any text-change or search callback that runs before then would
     * touch it uninitialized.
     */
    private lateinit var mAdapter: EnterpriseAdapter
    private lateinit var loadView: LoadService
    private var pageNum: Int = 1
    private var pageSize: Int = 20
    /** The request in flight; a new one disposes it, so a late reply never lands on a newer list. */
    private var request: Disposable? = null
    /**
     * Holds the rows loaded so far; it stays null until a response returns rows, and the adapter
     * is given this same reference.
     */
    private var records: MutableList<SearchConstructionEnterpriseListModel>? = null

    class ItemClickListener : EnterpriseAdapter.OnItemClickListener {
        override fun onItemClick(item: SearchConstructionEnterpriseListModel, position: Int) {
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_search_construction_enterprise_list
    }

    override fun enabledImmersionBar(): Boolean {
        return false
    }

    override fun onLoadMore() {
        super.onLoadMore()
        // The page is bumped before the request, so loadData sends the next page number.
        pageNum++
        loadData(false)
    }

    override fun onRefresh() {
        super.onRefresh()
        pageNum = 1
        // Passes false because the refresh layout shows its own indicator, so the full-screen
        // loading view is not needed.
        loadData(false)
        binding.constructionEnterpriseRefreshLayout.setNoMoreData(false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setSwipeBackEnable(false)
        if (!key.isNullOrEmpty()) {
            // The text is set before initSearch adds its watcher, so this prefill does not start a
            // search before the adapter exists.
            binding.searchEditText.setText(key)
        }
        initToolbar()
        initSearch()
        initRefreshLayout(binding.constructionEnterpriseRefreshLayout, true, true)
        initRecyclerView()
        loadData(true)
    }

    private fun initToolbar() {
        binding.toolbar.title = ""
        binding.toolbarTitle.text = title ?: "建设工程企业"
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

    // 搜索功能
    private fun initSearch() {
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                key = s.toString().trim()
                pageNum = 1
                key?.let {
                    mAdapter.setKeyword(it)
                }
                loadData(true)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.searchEditText.setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
            // 如果actionId是搜索的id，则进行下一步的操作
            if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event?.action == KeyEvent.ACTION_DOWN)
                && (event?.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                pageNum = 1
                key?.let {
                    mAdapter.setKeyword(it)
                }
                loadData(true)
                // Returning true consumes the action, so the default editor handling does not also
                // run.
                return@setOnEditorActionListener true
            } else {
                return@setOnEditorActionListener false
            }
        }
    }

    private fun initRecyclerView() {
        // Created here, and loadData uses it straight after, so this method must run before the
        // first loadData call.
        loadView = LoadViewImpl(binding.recyclerView)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        mAdapter = EnterpriseAdapter(this).apply {
            setData(records)
            setOnItemClickListener(ItemClickListener())
        }

        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val scrollY = recyclerView.computeVerticalScrollOffset()
                // The offset is in pixels and is converted by PhoneUtil.px2dip before the check;
                // the back-to-top button shows only once the list has scrolled past 200 on that
                // scale.
                if (PhoneUtil.px2dip(this@SearchConstructionEnterpriseListActivity, scrollY) > 200) {
                    binding.backTop.visibility = View.VISIBLE
                } else {
                    binding.backTop.visibility = View.GONE
                }
            }
        })

        binding.backTop.setOnClickListener {
            scrollToTop(it)
        }
    }

    private fun scrollToTop(v: View) {
        binding.recyclerView.scrollToPosition(0)
    }

    private fun loadData(showLoading: Boolean) {
        if (showLoading) {
            loadView.showLoading()
        }
        val params: MutableMap<String?, Any?> = HashMap<String?, Any?>()
        params["current"] = pageNum
        params["size"] = pageSize
        // With no collectionType, the request falls back to "enterprise".
        params["collectionType"] = collectionType ?: "enterprise"

        // Example: tagsList "a,b" sends tagsList ["a","b"] and no tags entry; an empty or null
        // tagsList sends the default tags value instead.
        if (this.tagsList.isNullOrEmpty()) {
            params["tags"] = "建筑业企业"
        } else {
            params["tagsList"] = ArrayList(tagsList?.split(",")?.map { it.trim() } ?: emptyList())
        }
        params["name"] = key ?: ""
        // Only affects the default-tag case, since tags is put only when tagsList is empty; with
        // removeTags set, no tag filter is sent.
        if (removeTags) {
            params.remove("tags")
        }
        //网络请求
        val obResult: Observable<EntityListRecords<SearchConstructionEnterpriseListModel>> =
            ApiClient.getApiService().getConstructionEnterpriseList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        request?.dispose()
        request = subscribeResult(obResult, {
            loadView.showContent()
            finishRefresh()
            // Page 1 replaces the list; later pages append to it. A page 1 with no rows shows the
            // empty view, whose retry reloads with the loading view.
            if (pageNum == 1) {
                if (it.data?.records.isNullOrEmpty() == false) {
                    this.records?.clear()
                    this.records = it.data?.records
                } else {
                    loadView.showEmpty { param ->
                        loadData(true)
                    }
                }
            } else {
                // A later page that arrives while records is still null is taken as the whole
                // list.
                if (this.records == null) {
                    this.records = it.data?.records
                } else {
                    if (it.data?.records.isNullOrEmpty() == false) {
                        this.records?.addAll(it.data?.records!!)
                    } else {
                        // An empty later page means the end of the list has been reached; the user
                        // is told with a toast.
                        showToast("没有更多数据了！")
                        binding.constructionEnterpriseRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            }
            // Sets the adapter to the current records and redraws the whole list.
            mAdapter.setData(this.records)
            mAdapter.notifyDataSetChanged()
        }, {
            loadView.showContent()
            finishRefresh()
            // An error on page 1 shows the error view with a retry. On later pages the loading
            // view is hidden, the refresh is finished and pageNum steps back to the failed page.
            if (pageNum == 1) {
                loadView.showError(it.code, it.message) { param ->
                    loadData(true)
                }
            } else {
                pageNum--
            }
        })
    }
}
