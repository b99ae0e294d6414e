/*
 * Shows a paged home-page list of records in a two-column grid, filtered by a tab label and the
 * user's location. initView injects the routed label, binds the views, builds the adapter and
 * load view in initRecyclerView, then requests page 1; that order matters because loadList uses
 * the lateinit loadView and mAdapter. Each response either replaces or extends models, which is
 * then handed to the adapter. Pull-to-refresh, load-more and EventBus events all go back through
 * loadList, with page deciding whether results replace or append.
 */
package view.fragment

import android.os.Bundle
import android.view.View
import api.ApiClient
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.obtaza.R
import com.obtaza.base.BaseFragment
import com.obtaza.databinding.FragmentBbtPageListBinding
import com.obtaza.databinding.ItemBjtHomeListDeviceV2Binding
import com.obtaza.databinding.EnterpriseItemBinding
import com.obtaza.domain.HomeBjtPageListModel
import com.obtaza.domain.MessageEvent
import com.obtaza.extension.subscribeResult
import com.obtaza.util.EventCode
import com.obtaza.util.TencentLocationUtils
import com.obtaza.widget.TagTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import loadview.LoadService
import loadview.LoadViewImpl
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import helpers.showToast
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 首页Bjt分页列表
 */
@Route(path = "/appRouter/home/bjtHomePageListFragment")
class HomeBjtPageListFragment : BaseFragment() {

    /**
     * Bound in initView; its rootView is the refresh layout whose load-more, refresh and
     * no-more-data states loadList switches.
     */
    private lateinit var mViewBinding: FragmentBbtPageListBinding

    private lateinit var mAdapter: BindingAdapter
    /**
     * Created in initRecyclerView around the recycler view; loadList switches it between loading,
     * content and error states.
     */
    private lateinit var loadView: LoadService
    /**
     * Holds every record shown so far: page-1 records replace it, later pages are appended, and
     * the whole list is given to mAdapter after each successful response.
     */
    private var models = mutableListOf<HomeBjtPageListModel>()

    // 页数
    private var page = 1

    // 每页显示数量
    private var pageSize = 20
    /** The request in flight; a new one disposes it, so a late reply never lands on a newer list. */
    private var request: Disposable? = null

    /**
     * Filled by ARouter.inject in initView and read by loadList to pick which tables to query.
     */
    @Autowired
    @JvmField
    var fragmentMessage = ""

    //创建带参数的Fragment
    companion object {
        fun create(): HomeBjtPageListFragment {
            return HomeBjtPageListFragment()
        }

        /**
         * Puts the label into the arguments under the key "fragmentMessage", which the injector
         * reads, on a new instance.
         */
        fun createWithMessage(message: String): HomeBjtPageListFragment {
            val fragment = HomeBjtPageListFragment()
            val bundle = Bundle()
            bundle.putString("fragmentMessage", message)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_bbt_page_list
    }

    override fun initView(rootView: View) {
        // Must run before loadList so fragmentMessage already holds the routed value when the
        // table list is built.
        ARouter.getInstance().inject(this)
        mViewBinding = FragmentBbtPageListBinding.bind(rootView.findViewById(R.id.rootView))
        registerEventBus()

        // 初始化 RecyclerView和adapter
        initRecyclerView()

        // 设置刷新布局
        initRefreshLayout(mViewBinding.rootView, true, false)

        // 加载数据
        loadList(true)
    }

    /**
     * refresh is true only for the first load and retries; it shows the loading view and disables
     * both gestures until a page-1 response re-enables them, while pull-to-refresh and load-more
     * pass false so the layout's own indicator is used.
     */
    private fun loadList(refresh: Boolean) {
        if (refresh) {
            loadView.showLoading()
            mViewBinding.rootView.setEnableLoadMore(false)
            mViewBinding.rootView.setEnableRefresh(false)
        }

        val map = hashMapOf<String, Any>()
        val tableList = mutableListOf<String>()
        // Maps the tab label to table names; an empty or unmatched label leaves tableList empty,
        // and the empty list is still sent.
        if (fragmentMessage.isNotEmpty()) {
            when (fragmentMessage) {
                "推荐" -> {
                    tableList.clear()
                    tableList.add("bjt_publish_info_material")
                    tableList.add("bjt_publish_info_equipment")
                }
                "材料" -> {
                    tableList.clear()
                    tableList.add("bjt_publish_info_material")
                }
                "设备" -> {
                    tableList.clear()
                    tableList.add("bjt_publish_info_equipment")
                }
                "班组" -> {
                    tableList.clear()
                    tableList.add("enterprise")
                }
            }
        }

        // 参数
        val location = TencentLocationUtils.getLocationInfo(requireActivity(), true)
        // When getLocationInfo returns null, fixed fallback coordinates are used, so the request
        // always carries a latitude and longitude.
        val latitude: String
        val longitude: String
        if (location != null)
        {
            latitude =  location.latitude.toString()
            longitude =  location.longitude.toString()
        } else {
            latitude =  "22.796119"
            longitude =  "108.377375"
        }

        // page is 1-based and pageSize is fixed, so page 3 asks for the records 41 to 60.
        map["current"] = page      //页数
        map["size"] = pageSize      //页大小
        map["tableNameList"] = tableList //查询的表

        // The request runs on the IO scheduler and results arrive on the main thread, so both
        // callbacks can touch views directly.
        val observable = ApiClient.getApiService()
            .getBjtPageList(latitude,longitude, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // On error only page 1 swaps in the error view with a retry; a failed later page keeps the
        // list already shown and lowers page again, so the next load-more asks for it.
        request?.dispose()
        request = subscribeResult(observable,
            onSuccess = {
                finishRefresh()
                loadView.showContent()

                if (page == 1) {
                    // An empty first page disables both gestures and shows the empty view, whose
                    // retry reloads; models is left as it was.
                    if (it.data?.records == null || (it.data?.records?.size
                            ?: 0) <= 0
                    ) {
                        mViewBinding.rootView.setEnableLoadMore(false)
                        mViewBinding.rootView.setEnableRefresh(false)
                        loadView.showEmpty {
                            loadList(true)
                        }
                    } else {
                        // A non-empty first page replaces the list and turns refresh and load-more
                        // back on.
                        models.clear()
                        models = it.data?.records!!
                        mViewBinding.rootView.setEnableLoadMore(true)
                        mViewBinding.rootView.setEnableRefresh(true)
                    }
                } else if (models.isEmpty()) {
                    // A later page that arrives while models is still empty is taken as the whole
                    // list.
                    models = it.data?.records!!
                } else if (it.data?.records == null || (it.data?.records?.size
                        ?: 0) <= 0
                ) {
                    // An empty later page puts the layout in its no-more-data state, which stops
                    // further load-more requests.
                    showToast("没有更多数据了！")
                    mViewBinding.rootView.finishLoadMoreWithNoMoreData()
                } else {
                    models.addAll(it.data!!.records!!)
                }
                mAdapter.models = models
            },
            onError = {
                dismissLoadingDialog()
                finishRefresh()
                if (page == 1) loadView.showError(
                    code = it.code,
                    message = it.message,
                    onRetryAction = {
                        loadList(true)
                    })
                else page--
            }
        )
    }

    private fun initRecyclerView() {
        // Wraps the recycler view so loading, empty and error states cover the list area.
        loadView = LoadViewImpl(mViewBinding.pageRecyclerView)

        // Lets the refresh layout trigger onLoadMore by itself when the list is scrolled near its
        // end.
        mViewBinding.rootView.setEnableAutoLoadMore(true)

        // Two columns, with the divider drawn after the last row as well.
        mAdapter = mViewBinding.pageRecyclerView.grid(2).divider {
            setDrawable(R.drawable.divider_horizontal)
            endVisible = true
        }.setup {
            // Material and equipment records share the device_v2 layout, and enterprise or any
            // other table uses the enterprise layout, so onBind only ever sees these two view
            // types.
            addType<HomeBjtPageListModel> {
                // 根据数据所在的表来选择不同的item布局
                when (tableName) {
                    "bjt_publish_info_material" -> {
                        R.layout.item_bjt_home_list_device_v2 // 材料
                    }

                    "bjt_publish_info_equipment" -> {
                        R.layout.item_bjt_home_list_device_v2 // 设备
                    }

                    "enterprise" -> {
                        R.layout.item_bjt_home_list_enterprise // 班组。
                    }

                    else -> {
                        R.layout.item_bjt_home_list_enterprise
                    }
                }
            }

            onBind {
                val model = getModel<HomeBjtPageListModel>()
                when (itemViewType) {
                    R.layout.item_bjt_home_list_enterprise -> {   // 施工班组单位
                        val binding = getBinding<EnterpriseItemBinding>()

                        binding.nameText.text = model.name ?: ""
                        val typeList = model.tags
                        if (!typeList.isNullOrEmpty()) {
                            // Comma-separated tags fill at most two buttons: "A,B,C" shows A and
                            // B, while "A" shows A and hides the second button.
                            val list = typeList.split(",").toTypedArray()
                            if (list.size > 1) {
                                binding.serviceTypeButton.visibility = View.VISIBLE
                                binding.specializedTypeButton.visibility = View.VISIBLE
                                binding.serviceTypeButton.text = list[0]
                                binding.specializedTypeButton.text = list[1]

                            } else if (list.size == 1) {
                                binding.serviceTypeButton.visibility = View.VISIBLE
                                binding.specializedTypeButton.visibility = View.GONE
                                binding.serviceTypeButton.text = list[0]
                            } else {
                                binding.serviceTypeButton.visibility = View.GONE
                                binding.specializedTypeButton.visibility = View.GONE
                            }

                        } else {
                            binding.serviceTypeButton.visibility = View.GONE
                            binding.specializedTypeButton.visibility = View.GONE
                        }
                        binding.cityText.text = model.city ?: "-"
                        val distance = model.distance
                        // The distance is divided by 1000 and shown in km with two decimals
                        // rounded half-up, so 1534 becomes "距您1.53km"; null, zero or negative
                        // values show "-".
                        if (distance != null && distance.toDouble() > 0.00) {
                            val dis = distance.divide(BigDecimal("1000"),2, RoundingMode.HALF_UP)
                            binding.distanceText.text =
                                String.format("距您%skm", dis.toPlainString())
                        } else {
                            binding.distanceText.text = "-"
                        }

                    }

                    R.layout.item_bjt_home_list_device_v2 -> {      // 设备/材料
                        // Glide uses the same placeholder image while loading and on failure, with
                        // automatic disk caching.
                        val binding = getBinding<ItemBjtHomeListDeviceV2Binding>()
                        // 图片
                        Glide.with(context).load(model.logo).apply(
                            RequestOptions().placeholder(R.mipmap.icon_placeholder)
                                .error(R.mipmap.icon_placeholder)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).clone()
                        ).into(binding.image)

                        // 标题 商品标记
                        val tags = mutableListOf<TagTextView.Tag>()
                        // Both tags are chosen from oldOrNew alone: a value of 1 gives "出租" and
                        // "二手", and anything else, including null, gives "出售" and "全新".
                        if (model.oldOrNew != null && model.oldOrNew == 1) {
                            tags.add(TagTextView.Tag("出租", "#F38923", "#FFF1E4"))
                        } else {
                            tags.add(TagTextView.Tag("出售", "#F38923", "#FFF1E4"))
                        }
                        if (model.oldOrNew != null && model.oldOrNew == 1) {
                            tags.add(TagTextView.Tag("二手", "#16C574", "#EBF6F1"))
                        } else {
                            tags.add(TagTextView.Tag("全新", "#1890FF", "#EBF5FF"))
                        }

                        // All spaces are removed from the name before it is drawn alongside the
                        // tags.
                        binding.tagText.setTags(
                            model.name
                                .toString()
                                .trim()
                                .replace(" ", ""), tags
                        )

                        // 价格
                        binding.priceText.text = model.formatPriceText(model.price, model.unit)
                        // 型号类型
                        binding.typeText.text = when {
                            // The most specific non-empty type wins, checked in the order type2,
                            // type1, type, and "-" is shown when none is set.
                            !model.type2.isNullOrEmpty() -> model.type2
                            !model.type1.isNullOrEmpty() -> model.type1
                            !model.type.isNullOrEmpty() -> model.type
                            else -> "-"
                        }
                        // 店铺名称
                        binding.shopNameText.text = model.shopName ?: "-"
                        // 距离
                        binding.distanceText.text = model.formatDistance(model.distance)
                    }
                }
            }
        }
        // 点击事件
        mAdapter.onClick(R.id.item) {
            // Device items open the goods detail page with the record id; enterprise items open
            // the business page with the credit code as id plus the name and raw tag string.
            val model = getModel<HomeBjtPageListModel>()
            when (itemViewType) {
                // 设备
                R.layout.item_bjt_home_list_device_v2 -> {
                    ARouter.getInstance()
                        .build("/appRouter/enterprise/mechanicalGoodsDetail")
                        .withString("id", model.id
                        )
                        .navigation()
                }

                R.layout.item_bjt_home_list_device -> {
                    ARouter.getInstance()
                        .build("/appRouter/enterprise/mechanicalGoodsDetail")
                        .withString("id", model.id
                        )
                        .navigation()
                }

                // 企业
                R.layout.item_bjt_home_list_enterprise -> {
                    ARouter.getInstance()
                        .build("/appRouter/enterprise/businessInfo")
                        .withString("id", model.creditCode)
                        .withString(
                            "enterpriseName",
                            model.name
                        )
                        .withString(
                            "tagsList",
                            model.tags
                        )
                        .navigation()
                }

                R.layout.item_bjt_home_list_mall -> {
                    ARouter.getInstance().build("/appRouter/enterprise/goodsDetail")
                        .withString("id", model.uuid)
                        .navigation()
                }

                else -> showToast("")
            }
        }
    }

    /**
     * page is raised before the request, so the response is appended as the next page.
     */
    override fun onLoadMore() {
        super.onLoadMore()
        ++page
        loadList(false)
    }

    override fun onRefresh() {
        super.onRefresh()
        // Resetting to 1 makes the response replace models rather than append to it.
        page = 1
        loadList(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
    }

    /**
     * Runs on the main thread with priority 100; back-to-top scrolls both the list and its
     * container to the top, and refresh runs only while the fragment is attached and its activity
     * is not finishing, since onRefresh needs both.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 100)
    fun onEvent(msg: MessageEvent) {
        when (msg.code) {
            EventCode.BBT_HOME_BACK_TOP -> {
                mViewBinding.pageRecyclerView.scrollToPosition(0)
                mViewBinding.rootView.scrollTo(0, 0)
            }

            EventCode.HOME_BJT_REFRESH_PAGE_LIST -> {
                if (isAdded && !requireActivity().isFinishing)
                    onRefresh()
            }
        }
    }
}
