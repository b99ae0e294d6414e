/*
 * Shows a paged list of news records in a RecyclerView, fetched from one of two API endpoints
 * chosen by the routed `type`, with pull-to-refresh and load-more. initView sets up the toolbar,
 * refresh layout and list, then loads page 1. onRefresh resets `page` to 1 and onLoadMore
 * increments it before reloading. loadData replaces `items` on the first page and appends to it on
 * later pages, then hands the list to the adapter. initRecyclerView must run before loadData
 * because it assigns the lateinit `loadView` and `mAdapter`.
 */
package com.obtaza.business.search

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.adapter.HomeNewsAdapter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.obtaza.R
import com.obtaza.base.MyBaseActivity
import com.obtaza.databinding.ActivitySikuEnterpriseBinding
import com.obtaza.domain.HomeBbtPageListModel
import com.obtaza.extension.subscribeResult
import com.gyf.immersionbar.ktx.immersionBar
import api.ApiClient
import helpers.showToast
import loadview.LoadService
import loadview.LoadViewImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

@Route(
    path = "/appRouter/search/sikuEnterpriseList",
    extras = 8888
)
class SiKuEnterpriseListActivity : MyBaseActivity() {

    /**
     * Binds lazily to the root view, so it can only be read after the base class has set the
     * layout from setLayoutId.
     */
    private val binding: ActivitySikuEnterpriseBinding by lazy {
        ActivitySikuEnterpriseBinding.bind(findViewById(R.id.rootView))
    }
    @JvmField
    @Autowired
    var type:Int = 0 //0:地方政策法规 1:部发文件
    private lateinit var loadView: LoadService
    /**
     * A 1-based page index, sent as "current" and asking for `pageSize` records per request.
     */
    private var page = 1
    private var pageSize = 20
    /** The request in flight; a new one disposes it, so a late reply never lands on a newer list. */
    private var request: Disposable? = null
    private var items: MutableList<HomeBbtPageListModel>? = null
    private lateinit var mAdapter: HomeNewsAdapter
    @JvmField
    @Autowired
    var title: String? = "四库专查"

    /**
     * `isLoading` shows the full-screen loading view; refresh and load-more pass false. Both
     * branches send current and size, and each adds only the filter key its own endpoint takes.
     */
    private fun loadData(isLoading: Boolean) {
        if (isLoading) {
            loadView.showLoading()
        }
        val map = HashMap<String, Any>()
        map["current"] = page
        map["size"] = pageSize
        var observable = if(type == 0) {
            map["column"] = "地方政策法规"
            ApiClient.getApiService().newsList(map)
        } else {
            map["newsType"] = "部发文件"
            ApiClient.getApiService().newsList(map)
        }
        observable = observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        request?.dispose()
        request = subscribeResult(
            observable,
            { result ->
                finishRefresh()
                loadView.showContent()
                // On page 1, an empty or null result keeps the previous items and only installs a
                // retry listener, so the list is not cleared.
                if (page == 1) {
                    if (result.data?.records?.isNotEmpty() == true) {
                        items?.clear()
                        items = result.data?.records
                    }
                    else loadView.setRetryListener {
                        loadData(true)
                    }
                } else {
                    // Later pages append, and an empty or null record list shows the no-more-data
                    // toast instead. For example, if page 3 returns 0 records, `items` stays
                    // unchanged.
                    if (items == null) items = result.data?.records
                    else result.data?.records?.let {
                        if (it.isNotEmpty()) items?.addAll(it)
                        else {
                            showToast("没有更多数据了！")
                            binding.sikuEnterpriseRefreshView.finishLoadMoreWithNoMoreData()
                        }
                    }
                        ?: run {
                            showToast("没有更多数据了！")
                            binding.sikuEnterpriseRefreshView.finishLoadMoreWithNoMoreData()
                        }
                }
                // The adapter receives the same list reference and is then told to redraw
                // everything.
                mAdapter.items = items
                mAdapter.notifyDataSetChanged()
            },
            { error ->
                dismissLoadingDialog()
                finishRefresh()
                // An error replaces the content with an error view only on page 1; a failed later
                // page leaves the shown list in place and steps page back, so it is asked again.
                if (page == 1) {
                    loadView.showError(error.code, error.message) {
                        loadData(true)
                    }
                } else {
                    page--
                }
            })
    }

    private fun initRecyclerView() {
        loadView = LoadViewImpl(binding.recyclerView)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = HomeNewsAdapter()
        mAdapter.items = items
        mAdapter.mOnClickListener = object : HomeNewsAdapter.OnItemClickListener {
            override fun onItemClick(item: HomeBbtPageListModel, index: Int) {
                // Rows are not clickable when type is 1; otherwise a click opens the detail route
                // with the record's docId.
                if(type == 1) return
                ARouter.getInstance().build("/appRouter/home/news/detail").withString("id", item.docId)
                    .navigation()
            }
        }
        binding.recyclerView.adapter = mAdapter
    }

    private fun initToolbar() {
        binding.toolbar.setTitle("")
        // Falls back to the default heading when the routed title is null.
        binding.titleText.text = title?:"四库专查"
        setSupportActionBar(binding.toolbar)
        immersionBar {
            titleBar(binding.toolbar)
            statusBarColor(R.color.color_white)
            statusBarDarkFont(true)
            navigationBarDarkIcon(false)
            autoStatusBarDarkModeEnable(true, 0.2f)
            autoNavigationBarDarkModeEnable(true, 0.2f)
            init()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setSwipeBackEnable(false)
        initToolbar()
        initRefreshLayout(binding.sikuEnterpriseRefreshView, true, true)
        initRecyclerView()
        loadData(true)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_siku_enterprise
    }

    override fun enabledImmersionBar(): Boolean {
        return false
    }

    override fun onLoadMore() {
        super.onLoadMore()
        page++
        loadData(false)
    }

    override fun onRefresh() {
        super.onRefresh()
        // Resetting to page 1 makes loadData replace the list rather than append to it.
        page = 1
        loadData(false)
        binding.sikuEnterpriseRefreshView.setNoMoreData(false)
    }
}
