/*
 * Shows a paged news list for one news type given at creation, fetching 20 items per request
 * through the service's newsList call. initView binds the layout, builds the adapter and
 * load-state view, then requests page 1, and onLoadMore raises the page number and requests the
 * next one. A page 1 response replaces the shared records list, later pages append to it, and
 * every success hands that list back to the adapter. Tapping an item opens a detail route, and a
 * back-to-top event scrolls the list up.
 */
package com.obtaza.business.home

import app.home.adapter.HomeNewsAdapter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiClient
import com.alibaba.android.arouter.launcher.ARouter
import com.obtaza.R
import com.obtaza.base.BaseFragment
import com.obtaza.databinding.FragmentBbtPageListBinding
import com.obtaza.domain.HomeBbtPageListModel
import com.obtaza.domain.MessageEvent
import com.obtaza.extension.subscribeResult
import com.obtaza.network.subscriber.ExceptionHandle
import com.obtaza.util.EventCode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import loadview.LoadService
import loadview.LoadViewImpl
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import helpers.showToast

class HomeBbtPageListFragment : BaseFragment() {

    private lateinit var binding: FragmentBbtPageListBinding
    private lateinit var adapter: HomeNewsAdapter
    /**
     * Stays null until a response brings records; the adapter is first given this null list in
     * initRecyclerView.
     */
    private  var records: MutableList<HomeBbtPageListModel>? = null
    private lateinit var loadView: LoadService
    /**
     * Starts at 1, grows through onLoadMore and goes back to 1 on refresh; loadRecords treats page 1 as a full reload
     * and any higher page as an append.
     */
    private var page = 1
    private val pageSize = 20
    /** The request in flight; a new one disposes it, so a late reply never lands on a newer list. */
    private var request: Disposable? = null

    override fun setLayoutId(): Int {
        return R.layout.fragment_bbt_page_list
    }

    override fun initView(rootView: View) {

        binding = FragmentBbtPageListBinding.bind(rootView.findViewById(R.id.rootView))
        registerEventBus()
        // Must run before loadRecords, because loadRecords uses loadView and adapter, which are
        // created here.
        initRecyclerView()
        initRefreshLayout(binding.rootView, true, false)
        loadRecords(true)

    }

    private fun loadRecords(isInit: Boolean) {
        if (isInit) {
            loadView.showLoading()
        }
        val map: MutableMap<String, Any?> = HashMap()
        // Reads the value that newInstance stored; it is sent to the server as newsType.
        val newsType = arguments?.getString("message")
        map["current"] = page
        map["size"] = pageSize
        map["newsType"] = newsType as String

        val observable = ApiClient.getApiService()
            .newsList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Both callbacks end refreshing, so the refresh indicator is stopped whether the call
        // succeeds or fails.
        request?.dispose()
        request = subscribeResult(observable, { result ->
            finishRefresh()
            loadView.showContent()
            // On page 1, any non-empty result replaces the list; an empty or missing result leaves
            // records unchanged and shows the empty view, whose retry reloads page 1.
            if (page == 1) {
                if (result.data?.records != null && result.data?.records?.size!! > 0) {
                    records?.clear()
                    this.records = result.data?.records
                    binding.rootView.setEnableLoadMore(true)
                    binding.rootView.setEnableRefresh(true)
                } else {
                    binding.rootView.setEnableLoadMore(false)
                    binding.rootView.setEnableRefresh(false)
                    loadView.showEmpty(View.OnClickListener { loadRecords(true) })
                }
            } else {
                // If no earlier page produced a list, a later page's result is taken as the whole
                // list, even when it is empty or null.
                if (records == null) {
                    this.records = result.data?.records
                } else {
                    // Example: after one onLoadMore the request carries current=2 and size=20, and
                    // up to 20 returned items are added after the first page's items.
                    if (result.data?.records != null && result.data?.records!!.size > 0) {
                        records!!.addAll(result.data?.records!!)
                    } else {
                        showToast("没有更多数据了！")
                        binding.rootView.finishLoadMoreWithNoMoreData()
                    }
                }
            }
            adapter.items = records
            adapter.notifyDataSetChanged()
        }, { error: ExceptionHandle.ApiError ->
            dismissLoadingDialog()
            finishRefresh()
            // Only a failed first page swaps in the error view, whose retry reloads page 1; a
            // failed later page leaves the shown list in place and steps page back to it.
            if (page == 1) {
                loadView.showError(error.code, error.message, { loadRecords(true) }) //网络异常
            } else {
                page--
            }
        })

    }

    private fun initRecyclerView() {
        loadView = LoadViewImpl(binding.pageRecyclerView)
        binding.rootView.setEnableAutoLoadMore(false)
        binding.pageRecyclerView.setHasFixedSize(true)
        binding.pageRecyclerView.setLayoutManager(LinearLayoutManager(requireActivity()))
        adapter = HomeNewsAdapter()
        adapter.items = records
        adapter.mOnClickListener = NewsItemClickListener()
        binding.pageRecyclerView.setAdapter(adapter)
    }



    /**
     * Pull-to-refresh reloads page 1, which replaces the list.
     */
    override fun onRefresh() {
        page = 1
        binding.rootView.setNoMoreData(false)
        loadRecords(false)
    }

    override fun onLoadMore() {
        super.onLoadMore()
        // Incremented before the request, so the new page number is the one sent.
        page++
        loadRecords(false)
    }


    /**
     * Opens the detail route and passes the item's docId under the key "id".
     */
    class NewsItemClickListener : HomeNewsAdapter.OnItemClickListener {
        override fun onItemClick(item: HomeBbtPageListModel, position: Int) {
            ARouter.getInstance().build("/appRouter/home/news/detail")
                .withString("id", item.docId).navigation()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
    }

    /**
     * Delivered on the main thread, so the scroll calls below touch views safely from that thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100, sticky = false)
    fun onEvent(msg: MessageEvent) {
        if (msg.code == EventCode.BBT_HOME_BACK_TOP) {//回到列表顶部
            // Both the list and the refresh layout are reset, so neither is left scrolled.
            binding.pageRecyclerView.scrollToPosition(0)
            binding.rootView.scrollTo(0, 0)
        }
    }

    companion object {
        /**
         * Returns a fresh fragment whose "message" argument becomes the newsType of every request
         * it makes.
         */
        fun newInstance(message: String): HomeBbtPageListFragment {
            val args = Bundle()
            args.putString("message", message)
            val fragment = HomeBbtPageListFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
