/*
 * Shows a paged, searchable list of people in a RecyclerView, fed by the searchPersons API.
 * initView fills the search box from the routed key, wires the listeners and the refresh layout,
 * builds the adapter and load view, then fetches page 1. Typing, the search action,
 * pull-to-refresh and load-more all set pageNum and call loadPersons. Its callbacks either replace
 * or extend personList before handing it to the adapter.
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
import com.obtaza.databinding.SearchPersonListBinding
import com.obtaza.domain.EntityListRecords
import com.obtaza.domain.SearchPersonListModel
import com.obtaza.extension.subscribeResult
import com.obtaza.network.subscriber.ExceptionHandle
import com.gyf.immersionbar.ImmersionBar
import adapter.PersonAdapter
import api.ApiClient
import helpers.showToast
import loadview.LoadService
import loadview.LoadViewImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

@Route(path = "/appRouter/search/personList", extras = 8888)
class SearchPersonListActivity : MyBaseActivity(){
    /**
     * Lazy so that rootView is looked up only after the layout from setLayoutId is in place.
     */
    private val binding by lazy { SearchPersonListBinding.bind(findViewById(R.id.rootView)) }

    private lateinit var loadView: LoadService
    /**
     * One-based page number sent as current. Every new search or refresh resets it to 1, and only
     * load-more increments it.
     */
    private var pageNum: Int = 1
    private var pageSize:Int = 20
    /** The request in flight; a new one disposes it, so a late reply never lands on a newer list. */
    private var request: Disposable? = null

    /**
     * Marked for ARouter injection of the route's key parameter, and JvmField exposes it as a
     * plain field. It may still be null, which loadPersons sends as an empty name.
     */
    @Autowired
    @JvmField
    var key:String? = ""

    /**
     * Null until the first non-empty page arrives. The adapter is given this same reference after
     * every response.
     */
    private var personList: MutableList<SearchPersonListModel>? = null

    private lateinit var mAdapter: PersonAdapter

    class ItemClickListener:  PersonAdapter.OnItemClickListener{

        override fun onItemClick(item: SearchPersonListModel, position: Int) {
        }

    }

    override fun setLayoutId(): Int {
        return R.layout.activity_search_person_list
    }

    override fun enabledImmersionBar(): Boolean {
        return false   //是否使用沉浸式状态栏

    }

    /**
     * isLoadingShow picks between the full loading view (first load, search, retry) and no overlay
     * (refresh and load-more). For example, after two load-more calls the request carries
     * current=3, size=20 and ryName=key.
     */
    private fun loadPersons(isLoadingShow: Boolean){
        if (isLoadingShow){
            loadView.showLoading()
        }
        val paramsMap: HashMap<String, Any> = HashMap()
        paramsMap["current"] = pageNum
        paramsMap["size"] = pageSize
        paramsMap["ryName"] = key ?: ""

        val entityListModelObservable = ApiClient.getApiService()
            .searchPersons(paramsMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        request?.dispose()
        request = entityListModelObservable.subscribeResult({ res: EntityListRecords<SearchPersonListModel> ->
            loadView.showContent()
            // Ends the refresh layout's spinner whichever page came back.
            finishRefresh()
            if (pageNum == 1){
                // An empty first page shows the empty view, whose action reloads with the loading
                // view.
                if (res.data?.records == null || res.data?.records!!.size <= 0){
                    loadView.showEmpty {
                        loadPersons(true)
                    }
                }else{
                    // Clears the previous list object before pointing personList at the new page's
                    // records.
                    personList?.clear()
                    personList = res.data?.records
                }
            }else {
                // Later pages append to the existing list. If no list exists yet, the page itself
                // becomes the list.
                if (personList == null){
                    personList = res.data?.records
                }else {
                    if (res.data?.records != null && res.data?.records!!.size > 0){
                        personList!!.addAll(res.data?.records!!)
                    }else {
                        // An empty later page shows a toast and calls finishLoadMoreWithNoMoreData on the
                        // refresh layout instead of changing the list.
                        showToast("没有更多数据了！")
                        binding.constructionPersonRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            }

            mAdapter.setData(personList)
            mAdapter.notifyDataSetChanged()
        }, { error: ExceptionHandle.ApiError ->
            loadView.showContent()
            finishRefresh()
            // A failure on a later page ends the refresh and steps pageNum back to it. Only a
            // page-1 failure shows the error view, whose retry reloads with the loading view.
            if (pageNum == 1){
                loadView.showError(error.code, error.message) {
                    loadPersons(true)
                }
            }else {
                pageNum--
            }

        })


    }

    private fun initListeners(){
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Every keystroke restarts the search from page 1, so each edit sends a new request.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                key = s.toString().trim()
                pageNum = 1
                loadPersons(true)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })



        binding.searchInput.setOnEditorActionListener { v, actionId, event ->

            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event?.action == KeyEvent.ACTION_DOWN && event?.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                pageNum = 1
                loadPersons(true)
                true
            } else {
                false
            }
        }
    }

    private fun initRecyclerView(){
        // Must run before the first loadPersons, because loadView is lateinit and is used at the
        // start of every load.
        loadView = LoadViewImpl(binding.recyclerView)

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = PersonAdapter()

        mAdapter.setData(personList)
        mAdapter.setOnItemClickListener(ItemClickListener())

        binding.recyclerView.adapter = mAdapter

    }

    private fun initToolbar(){
        binding.toolbar.title = ""
        binding.centerTitle.setText("人员数据")
        setSupportActionBar(binding.toolbar)
        // Status bar styling; the bar is initialised inside the block and once more after it
        ImmersionBar.with(this).apply {
            titleBar(binding.toolbar)
            navigationBarColor(R.color.color_white)
            statusBarDarkFont(true)
            navigationBarDarkIcon(false)
            autoStatusBarDarkModeEnable(true, 0.2f)
            autoNavigationBarDarkModeEnable(true, 0.2f)
            init()
        }.init()
    }

    override fun onLoadMore() {
        super.onLoadMore()
        // pageNum advances before the request, so the next page number is the one sent.
        pageNum++
        loadPersons(false)
    }

    override fun onRefresh() {
        super.onRefresh()
        pageNum = 1
        loadPersons(false)
        binding.constructionPersonRefreshLayout.setNoMoreData(false)
    }



    override fun initView(savedInstanceState: Bundle?) {
        setSwipeBackEnable(false)

        // Runs before initListeners, so filling in the routed key does not fire the text watcher
        // and start a second load.
        if (key != null && key!!.length > 0){
            binding.searchInput.setText(key)
        }

        initToolbar()
        initListeners()

        initRefreshLayout(binding.constructionPersonRefreshLayout, true, true)
        initRecyclerView()
        loadPersons(true)
    }
}
