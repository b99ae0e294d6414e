/*
 * Shows the user's collected items as a paged list with pull-to-refresh and load-more. onInitView
 * sets up the toolbar, refresh layout and list, then requests the first page. onRefresh resets
 * page to 1 and onLoadMore increments it, and both then call loadData. loadData replaces
 * collectList on page 1 and appends to it on later pages, hands the list to the adapter and
 * toggles the empty view. The page counter and collectList are state shared by all these
 * callbacks.
 */
package com.obtaza.business.mine

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.obtaza.PermissionCodes
import com.obtaza.R
import com.obtaza.base.MyBaseActivity
import com.obtaza.databinding.ActivityMyCollectBinding
import com.obtaza.domain.EntityListRecords
import com.obtaza.domain.HomeListModel
import com.obtaza.extension.subscribeResult
import com.obtaza.network.subscriber.ExceptionHandle
import com.gyf.immersionbar.ImmersionBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.home.adapter.HomeListAdapter
import api.ApiClient
import helpers.showToast

@Route(path = "/appRouter/mine/myCollect", extras = 8888)
class MyCollectActivity : MyBaseActivity() {
    /**
     * Null until the first response, and it stays null if that response has no records, so the
     * adapter and showEmptyView must accept null.
     */
    private var collectList: MutableList<HomeListModel>? = null
    private lateinit var mAdapter: HomeListAdapter
    /**
     * 1-based page index sent as "current"; it is not rolled back when a later page fails or comes
     * back empty.
     */
    private var page = 1
    private var pageSize = 20
    /** The request in flight; a new one disposes it, so a late reply never lands on a newer list. */
    private var request: io.reactivex.disposables.Disposable? = null

    /**
     * Lazy, so the binding is created on first use after the layout is inflated rather than during
     * construction, when findViewById has no views to find.
     */
    private val binding: ActivityMyCollectBinding by lazy {
        ActivityMyCollectBinding.bind(findViewById(R.id.rootView))
    }

    private fun loadData() {
        showLoadingDialog()
        val params: MutableMap<String, Any> = HashMap()
        params["current"] = page //页数
        params["size"] = pageSize //每页个数
        params["type"] = "publicResources"
        params["ctype"] = 1
        val observable = ApiClient.getApiService().getCollectList(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        request?.dispose()
        request = observable.subscribeResult({ value: EntityListRecords<HomeListModel> ->
            dismissLoadingDialog()
            finishRefresh()
            // Page 1 means a first load or a refresh, so the old items are dropped and the list
            // reference is replaced by this response's records.
            if (page == 1) {
                //是否刷新页面
                if (collectList != null) {
                    collectList!!.clear()
                }
                collectList = value.data?.records
            } else {
                //加载下一页数据
                if (collectList == null) {
                    // Nothing has been loaded yet, so this page becomes the whole list.
                    collectList = value.data?.records
                } else {
                    val resultList: MutableList<HomeListModel>? = value.data?.records
                    if (resultList != null) {
                        resultList.let {
                            // Items are appended only when the page is non-empty, so 20 held plus
                            // 5 returned gives 25; an empty or missing page only shows the
                            // no-more-data toast.
                            if (it.size > 0) {
                                collectList?.addAll(it)
                            } else {
                                this@MyCollectActivity.showToast("没有更多数据了！")
                            }
                        }
                    } else {
                        this@MyCollectActivity.showToast("没有更多数据了！")
                    }
                }
            }
            //有数据  加载数据，设置适配器，无数据，显示空页面
            mAdapter.items = collectList
            mAdapter.notifyDataSetChanged()
            // 200 is passed as the type for a successful load, and showEmptyView uses it only when
            // the list is still empty.
            showEmptyView(PermissionCodes.codeOk)
        }, fun(e: ExceptionHandle.ApiError) {
            // The empty view is shown only when page 1 fails, so a failed later page keeps the
            // items already listed.
            dismissLoadingDialog()
            finishRefresh()
            finishRefresh(noMoreData = true)
            this@MyCollectActivity.showToast(e.message)
            if (page == 1) {
                showEmptyView(e.code)
            }
        })
    }

    private fun initRecyclerView(){
        //初始化RecyclerView
        binding.recycler.setHasFixedSize(true)
        binding.recycler.layoutManager = LinearLayoutManager(this)
        mAdapter = HomeListAdapter()
        mAdapter.isShowDot = false
        mAdapter.items = collectList
        // Tapping an item opens the detail route with that item's tenderingCode.
        mAdapter.mOnClickListener = (
            object : HomeListAdapter.OnItemClickListener {
                override fun onItemClick(
                    item: HomeListModel,
                    position: Int
                ) { //调转详情
                    ARouter.getInstance().build("/appRouter/home/recommendDetail")
                        .withString("tenderingCode", item.tenderingCode)
                        .navigation()
                }
            })
        binding.recycler.setAdapter(mAdapter)
    }

    private fun initToolbar(){
        binding.toolbar.toolbar.setTitle("")
        binding.toolbar.toolbarTitle.text = "我的收藏"
        setSupportActionBar(binding.toolbar.toolbar)
        val bar = ImmersionBar.with(this)
        bar.titleBar(binding.toolbar.toolbar)
        bar.navigationBarColor(R.color.color_white)
        bar.statusBarDarkFont(true)
        bar.navigationBarDarkIcon(false)
        bar.autoStatusBarDarkModeEnable(true, 0.2f)
        bar.autoNavigationBarDarkModeEnable(true, 0.2f)
        bar.init()
        bar.init()
    }

    private fun showEmptyView(errorType: Int) {
        // Hides the empty view when collectList has at least one item; otherwise it shows the view
        // over myCollectLayoutContent with the given code, which is either 200 or the API error
        // code.
        if (!(collectList == null || collectList?.size == 0)) {
            dismissEmptyView()
            return
        }
        showEmpty(binding.layoutContent, errorType)
    }

    override fun setLayoutId(): Int = R.layout.activity_my_collect

    override fun initView(savedInstanceState: Bundle?){
        setSwipeBackEnable(false)
        initToolbar()
        initRefreshLayout(binding.refreshLayout,true,true)
        initRecyclerView()
        loadData()
    }

    override fun onRefresh() {
        super.onRefresh()
        // Reset before loading so that loadData takes the replace branch.
        page = 1
        loadData()
    }

    override fun onLoadMore() {
        super.onLoadMore()
        // Incremented before the request so that loadData takes the append branch for the next
        // page.
        page++
        loadData()
    }

    override fun enabledImmersionBar(): Boolean = false
}
