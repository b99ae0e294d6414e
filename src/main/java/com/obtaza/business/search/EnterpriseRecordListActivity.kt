/*
 * Shows a paged, searchable list of registered enterprises fetched from the API service. initView
 * sets up the title bar, search box, refresh layout and list, then loads page one. Typing, the
 * search key, pull-to-refresh and load-more each reset or advance pageNum and call loadData.
 * loadData sends pageNum, pageSize, key and the device location, then replaces records for page
 * one or appends to it for later pages.
 */
package com.obtaza.business.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.obtaza.R
import com.obtaza.base.MyBaseActivity
import com.obtaza.databinding.ActivitySearchConstructionEnterpriseListBinding
import com.obtaza.domain.EnterpriseRecordListModel
import com.obtaza.domain.EntityListRecords
import com.obtaza.extension.subscribeResult
import com.obtaza.network.subscriber.ExceptionHandle
import com.obtaza.util.PhoneUtil
import com.obtaza.util.TencentLocationUtils
import com.gyf.immersionbar.ImmersionBar

import adapter.EnterpriseRecordListAdapter

import api.ApiClient

import helpers.showToast

import loadview.LoadService
import loadview.LoadViewImpl

@Route(path = "/appRouter/search/enterpriseRecord", extras = 8888)
class EnterpriseRecordListActivity : MyBaseActivity() {

    private lateinit var loadView: LoadService

    /**
     * The injector class fills this from the "key" intent extra, and initView copies a non-empty
     * value into the search box.
     */
    @Autowired
    @JvmField
    var key: String? = ""
    /**
     * Bound lazily through findViewById, so it can only be read after the layout from setLayoutId
     * is in place.
     */
    private val binding: ActivitySearchConstructionEnterpriseListBinding by lazy {
        ActivitySearchConstructionEnterpriseListBinding.bind(findViewById(R.id.rootView))
    }
    /**
     * One-based page index sent as "current". Refresh and every search reset it to 1, and
     * load-more increments it.
     */
    private var pageNum: Int = 1
    private var pageSize: Int = 20
    /** The request in flight; a new one disposes it, so a late reply never lands on a newer list. */
    private var request: io.reactivex.disposables.Disposable? = null
    /**
     * Null until a non-empty page arrives. The same list object is handed to the adapter, so
     * appending to it grows the shown list.
     */
    private var records: MutableList<EnterpriseRecordListModel>? = null
    private lateinit var mAdapter: EnterpriseRecordListAdapter

    override fun setLayoutId(): Int {
        return R.layout.activity_search_construction_enterprise_list
    }

    override fun enabledImmersionBar(): Boolean {
        return false
    }

    override fun onLoadMore() {
        super.onLoadMore()
        // Advanced before the request so it asks for the next page, and the response handler
        // appends rather than replaces.
        pageNum += 1
        loadData(false)
    }

    override fun onRefresh() {
        super.onRefresh()
        pageNum = 1
        loadData(false)
        binding.constructionEnterpriseRefreshLayout.setNoMoreData(false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A null key counts as length 0. The text is set before initSearch adds its watcher, so
        // this does not trigger an extra load.
        if (this.key?.length ?: 0 > 0) {
            binding.searchEditText.setText(this.key)
        }
        setSwipeBackEnable(false)
        initTitleBar()
        initSearch()
        initRefreshLayout(binding.constructionEnterpriseRefreshLayout, true, true)
        initRecyclerView()
        loadData(true)
    }

    private fun initTitleBar() {
        binding.toolbar.setTitle("")
        binding.toolbarTitle.setText("备案企业")
        setSupportActionBar(binding.toolbar)
        val barConfig = ImmersionBar.with(this)
        barConfig.titleBar(binding.toolbar)
        barConfig.navigationBarColor(R.color.color_white)
        barConfig.statusBarDarkFont(true)
        barConfig.navigationBarDarkIcon(false)
        barConfig.autoStatusBarDarkModeEnable(true, 0.2F)
        barConfig.autoNavigationBarDarkModeEnable(true, 0.2F)
        barConfig.init()
        barConfig.init()
    }

    private fun initSearch() {
        binding.searchEditText.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // do nothing
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Every text change restarts from page one with the trimmed text and shows the
                // loading view, so each keystroke sends its own request.
                key = s.toString().trim()
                pageNum = 1
                key?.let {
                    mAdapter.setKeyword(it)
                }
                loadData(true)
            }

            override fun afterTextChanged(s: Editable?) {
                //do nothing
            }
        })
        // Either the IME search action or a hardware Enter key-down counts as a submit. Returning
        // true consumes it, and other keys pass through.
        binding.searchEditText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                pageNum = 1
                key?.let {
                    mAdapter.setKeyword(it)
                }
                loadData(true)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    private fun initRecyclerView() {
        loadView = LoadViewImpl(binding.recyclerView)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = EnterpriseRecordListAdapter()
        mAdapter.setData(records)
        binding.recyclerView.adapter = mAdapter
        // 在 列表 滚动的时候触发的监听、设置回到顶部按钮
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The pixel offset is passed through px2dip and compared with 200. Above it the
                // back-to-top button shows, and at or below it the button hides.
                val scrollDistance = recyclerView.computeVerticalScrollOffset()
                val px2dip = PhoneUtil.px2dip(this@EnterpriseRecordListActivity, scrollDistance)
                if (px2dip > 200) {
                    binding.backTop.visibility = View.VISIBLE
                } else {
                    binding.backTop.visibility = View.GONE
                }
            }
        })
        binding.backTop.setOnClickListener {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    private fun loadData(showLoading: Boolean) {
        // Only the first load, searches and retries show the full loading view. Refresh and
        // load-more pass false.
        if (showLoading) {
            loadView.showLoading()
        }
        val params = HashMap<String, Any>()
        params["current"] = pageNum
        params["size"] = pageSize
        params["collectionType"] = "enterprise"
        params["fromProvince"] = "广西壮族自治区"
        params["keyword"] = key ?: ""
        // These coordinates are sent when no location is known. Each one is replaced separately,
        // so a fix with only a latitude still sends this longitude.
        var latitude = "22.78658"
        var longitude = "108.49693"
        val locationInfo = TencentLocationUtils.getLocationInfo(this)
        if (locationInfo != null) {
            if (!locationInfo.latitude.isNullOrEmpty()) {
                latitude = locationInfo.latitude.toString()
            }
            if (!locationInfo.longitude.isNullOrEmpty()) {
                longitude = locationInfo.longitude.toString()
            }
        }
        // The result is observed on the Android main thread, so both callbacks below can update
        // views directly.
        val response = ApiClient.getApiService().getEnterpriseRecordList(
            latitude,
            longitude,
            params
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        request?.dispose()
        request = subscribeResult<EntityListRecords<EnterpriseRecordListModel>>(response, {
            loadView.showContent()
            finishRefresh()
            // Page one replaces the list only when it has records. An empty first page shows the
            // empty view, whose action reloads with the loading view.
            if (pageNum == 1) {
                if (it.data?.records != null && it.data?.records!!.isNotEmpty()) {
                    records?.clear()
                    records = it.data?.records
                }else{
                    loadView.showEmpty {
                        loadData(true)
                    }
                }
            } else {
                // With no earlier list, a later page becomes the list itself. Otherwise a
                // non-empty page is appended, and an empty one shows the no-more-data toast.
                if (records == null) {
                    records = it.data?.records
                } else {
                    if (it.data?.records != null && it.data?.records!!.isNotEmpty()) {
                        records!!.addAll(it.data?.records!!)
                    } else {
                        showToast("没有更多数据了！")
                        binding.constructionEnterpriseRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            }
            // 刷新 recycleView
            mAdapter.setData(records)
            // The adapter gets the current reference again before a full rebind, because page one
            // may have swapped records for a new list.
            mAdapter.notifyDataSetChanged()
        }, {
            loadView.showContent()
            finishRefresh()
            // Only a failed first page shows the error view with a retry. A failed later page
            // steps pageNum back, so the next load-more asks for it again.
            if (pageNum == 1) {
                loadView.showError(it.code, it.message) {
                    loadData(true)
                }
            } else {
                pageNum -= 1
            }
        })
    }
}
