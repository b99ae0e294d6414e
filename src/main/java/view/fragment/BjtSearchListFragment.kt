/*
 * Shows a paged, keyword-searched list that mixes records from several source tables in one
 * RecyclerView. initView reads the category passed through newInstance, builds the list and starts
 * the first load. loadData turns the category into a list of table names, adds page, size and
 * keyword, and sends them with the current coordinates to getBjtPageList. It then replaces or
 * extends the shared records list that feeds the adapter. Each record's tableName picks its row
 * layout, and both ItemBinder and the click handler branch on that same layout id. The keyword can
 * be changed from outside, but it only takes effect on the next load.
 */
package view.fragment

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.obtaza.R
import com.obtaza.base.BaseFragment
import com.obtaza.databinding.FragmentBjtSearchListBinding
import com.obtaza.databinding.ItemBjtHomeListDeviceBinding
import com.obtaza.databinding.ItemBjtHomeListDeviceV2Binding
import com.obtaza.databinding.EnterpriseItemBinding
import com.obtaza.databinding.MallItemBinding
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
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import api.ApiClient
import helpers.showToast
import loadview.LoadService
import loadview.LoadViewImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BjtSearchListFragment : BaseFragment() {
    private lateinit var binding: FragmentBjtSearchListBinding
    private lateinit var loadView: LoadService
    private lateinit var adapter: BindingAdapter
    /**
     * Category label from the fragment arguments; loadData maps it to the tableNameList sent to
     * the server.
     */
    private var category: String = ""
    /**
     * One-based page number sent as "current"; it is reset to 1 by refresh and onRefresh and
     * raised by onLoadMore.
     */
    private var page = 1
    private var pageSize = 20
    /** The request in flight; a new one disposes it, so a late reply never lands on a newer list. */
    private var request: Disposable? = null
    /**
     * The single list handed to the adapter. A non-empty first page replaces it, and later pages
     * are appended to it.
     */
    private var records: MutableList<HomeBjtPageListModel> = mutableListOf()
    /**
     * The search text, sent as "search" (null becomes "") and used by ItemBinder to colour the
     * first matching part of a name.
     */
    private var keyword: String? = ""


    companion object {
        /**
         * The only argument is the category label, stored under "message" and read back in
         * initView.
         */
        fun newInstance(message: String): BjtSearchListFragment {
            val fragment = BjtSearchListFragment()
            val args = Bundle()
            args.putString("message", message)
            fragment.arguments = args
            return fragment
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_bjt_search_list
    }

    override fun initView(rootView: View) {
        binding = FragmentBjtSearchListBinding.bind(rootView.findViewById(R.id.rootView))
        registerEventBus()
        // If the argument is missing, the nullable string becomes the text "null", which matches
        // no branch in loadData, so tableNameList stays empty.
        category = arguments?.getString("message").toString()
        initRefreshLayout(
            binding.rootView,
            true,
            true
        )
        initRecyclerView()
        // Loads the first page right away with the keyword as it is at this point, which is ""
        // unless a setter ran before initView.
        loadData(true)
    }

    private fun initRecyclerView() {
        loadView = LoadViewImpl(binding.fragBjtSearchRecyclerView)
        adapter = binding.fragBjtSearchRecyclerView.linear(RecyclerView.VERTICAL).divider {
            setDrawable(R.drawable.divider_vertical_transparent)
            includeVisible = true
        }.setup {
            // item layout chosen by the model's source table
            addType<HomeBjtPageListModel> {
                // A null tableName and any unknown table both use the enterprise layout, so every
                // record gets a row. The layout id chosen here is the itemViewType that ItemBinder
                // and the click handler switch on.
                when (tableName) {
                    "enterprise", null -> R.layout.item_bjt_home_list_enterprise
                    "cj_plib_product_mac" -> R.layout.item_bjt_home_list_device
                    "bjt_publish_info_material", "bjt_publish_info_equipment" -> R.layout.item_bjt_home_list_device_v2
                    "mall_product_lib" -> R.layout.item_bjt_home_list_mall
                    else -> R.layout.item_bjt_home_list_enterprise
                }
            }
            onBind(ItemBinder())
        }
        // Click routing depends on the row layout rather than on tableName, so adding a new layout
        // needs a branch here as well as in addType and ItemBinder.
        adapter.onClick(R.id.item) {
            val model = getModel<HomeBjtPageListModel>()
            when (itemViewType) {
                R.layout.item_bjt_home_list_device_v2 -> {
                    // Both device layouts open the same detail route, keyed by model.id.
                    ARouter.getInstance().build("/appRouter/enterprise/mechanicalGoodsDetail").withString("id", model.id).navigation()
                }
                R.layout.item_bjt_home_list_device -> {
                    ARouter.getInstance().build("/appRouter/enterprise/mechanicalGoodsDetail").withString("id", model.id).navigation()
                }
                R.layout.item_bjt_home_list_enterprise -> {
                    // Enterprise rows are keyed by creditCode rather than id. The name and the raw
                    // comma-separated tags string are passed along with it.
                    ARouter.getInstance().build("/appRouter/enterprise/businessInfo")
                        .withString("id", model.creditCode)
                        .withString("enterpriseName", model.name)
                        .withString("tagsList", model.tags).navigation()
                }
                R.layout.item_bjt_home_list_mall -> {
                    // Mall rows are keyed by uuid, not id.
                    ARouter.getInstance().build("/appRouter/enterprise/goodsDetail").withString("id", model.uuid).navigation()
                }
                else -> showToast("")
            }
        }
    }

    /**
     * Fills one row from its HomeBjtPageListModel, using the layout id to pick the binding class
     * and the fields. An item type without a matching branch is left unbound.
     */
    private inner class ItemBinder : (BindingAdapter.BindingViewHolder) -> Unit {
        override fun invoke(holder: BindingAdapter.BindingViewHolder) {
            val model = holder.getModel<HomeBjtPageListModel>()
            when (holder.itemViewType) {
                R.layout.item_bjt_home_list_enterprise -> { // 企业
                    // the item binding is created once by reflection and then cached on the holder
                    val row = if (holder.viewBinding == null) {
                        // Reflection calls the static method "bind" with the row's itemView and casts
                        // the result to the binding type for this layout. If a holder ever carried
                        // a binding of another type, the cast in the else branch would throw.
                        val bound = EnterpriseItemBinding::class.java
                            .getMethod("bind", View::class.java)
                            .invoke(null, holder.itemView) as EnterpriseItemBinding
                        holder.viewBinding = bound
                        bound
                    } else {
                        holder.viewBinding as EnterpriseItemBinding
                    }
                    //region 关键词填充
                    if (!keyword.isNullOrEmpty() && !model.name.isNullOrEmpty()) {
                        val spannable = SpannableString(model.name)
                        // The search ignores case and finds only the first match. For example,
                        // name "Excavator Rental" with keyword "rental" gives start 10, so
                        // characters 10 to 16 are coloured. Later matches stay plain.
                        val start = model.name.indexOf(keyword!!, 0, true)
                        if (start != -1) {
                            val span = ForegroundColorSpan(
                                ContextCompat.getColor(
                                    holder.context,
                                    R.color.color_theme
                                )
                            )
                            // The span length comes from keyword.length. This is valid because the
                            // ignore-case match found at start has that length.
                            spannable.setSpan(
                                span,
                                start,
                                start + keyword!!.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        row.nameText.text = spannable
                    } else {
                        // With no keyword or no name, the text is shown unstyled, and a null name
                        // becomes an empty string here, while the other layouts use "-".
                        row.nameText.text = model.name ?: ""
                    }
                    //endregion

                    //region 标签填充
                    if (!model.tags.isNullOrEmpty()) {
                        // Only the first two comma-separated tags are shown. "a,b,c" shows "a" and
                        // "b", and "a" alone hides the second tag view. When tags is null or
                        // empty, both views are hidden.
                        val split = model.tags!!.split(",").toTypedArray()
                        if (split.size > 1) {
                            row.serviceTypeButton.visibility = View.VISIBLE
                            row.specializedTypeButton.visibility = View.VISIBLE
                            row.serviceTypeButton.text = split[0]
                            row.specializedTypeButton.text = split[1]
                        } else if (split.size == 1) {
                            row.serviceTypeButton.visibility = View.VISIBLE
                            row.specializedTypeButton.visibility = View.GONE
                            row.serviceTypeButton.text = split[0]
                        } else {
                            row.serviceTypeButton.visibility = View.GONE
                            row.specializedTypeButton.visibility = View.GONE
                        }
                    } else {
                        row.serviceTypeButton.visibility = View.GONE
                        row.specializedTypeButton.visibility = View.GONE
                    }
                    //endregion 标签填充

                    //region 其他
                    row.cityText.text = model.city ?: "-"
                    // The distance is divided by 1000 and shown in km with two decimals, so it is
                    // treated as metres. Zero, negative or null values show "-".
                    if (model.distance != null && model.distance.toDouble() > 0) {
                        val decimal = BigDecimal("1000")
                        // HALF_UP to two places: 1534 becomes 1.53 and 1535 becomes 1.54.
                        // toPlainString keeps small values out of exponent form.
                        val km = model.distance.divide(decimal, 2, RoundingMode.HALF_UP)
                        row.distanceText.text = String.format("距您%skm", km.toPlainString())
                    } else {
                        row.distanceText.text = "-"
                    }
                    //endregion 其他
                }
                R.layout.item_bjt_home_list_device -> { // 机械设备
                    val row = if (holder.viewBinding == null) {
                        val bound = ItemBjtHomeListDeviceBinding::class.java
                            .getMethod("bind", View::class.java)
                            .invoke(null, holder.itemView) as ItemBjtHomeListDeviceBinding
                        holder.viewBinding = bound
                        bound
                    } else {
                        holder.viewBinding as ItemBjtHomeListDeviceBinding
                    }
                    // Loads the logo with the same placeholder resource set through placeholder and
                    // error on the options.
                    Glide.with(holder.context).load(model.logo)
                        .apply(
                            RequestOptions().placeholder(R.mipmap.icon_placeholder).error(R.mipmap.icon_placeholder).diskCacheStrategy(
                                DiskCacheStrategy.ALL
                            ).dontAnimate()
                        )
                        .into(row.coverImage)
                    //region 关键词填充
                    if (!keyword.isNullOrEmpty() && !model.name.isNullOrEmpty()) {
                        val spannable = SpannableString(model.name)
                        val start = model.name.indexOf(keyword!!, 0, true)
                        if (start != -1) {
                            val span = ForegroundColorSpan(
                                ContextCompat.getColor(
                                    holder.context,
                                    R.color.color_theme
                                )
                            )
                            spannable.setSpan(
                                span,
                                start,
                                start + keyword!!.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        row.titleText.text = spannable
                    } else {
                        // Unlike the enterprise row, a missing name shows "-".
                        row.titleText.text = model.name ?: "-"
                    }
                    //endregion 关键词填充
                    row.priceValueText.text = String.format("%s%s", model.priceShow, model.pcurrency)
                    // comp falls back to "-". The distance line below uses the same metre-to-km
                    // rule as the enterprise row.
                    row.companyText.text = model.comp ?: "-"
                    if (model.distance != null && model.distance.toDouble() > 0) {
                        val decimal = BigDecimal("1000")
                        val km = model.distance.divide(decimal, 2, RoundingMode.HALF_UP)
                        row.addressText.text = String.format("距您%skm", km.toPlainString())
                    } else {
                        row.addressText.text = "-"
                    }
                }
                R.layout.item_bjt_home_list_mall -> { // 商城
                    val row = if (holder.viewBinding == null) {
                        val bound = MallItemBinding::class.java
                            .getMethod("bind", View::class.java)
                            .invoke(null, holder.itemView) as MallItemBinding
                        holder.viewBinding = bound
                        bound
                    } else {
                        holder.viewBinding as MallItemBinding
                    }
                    Glide.with(holder.context).load(model.productLogo)
                        .apply(
                            RequestOptions().placeholder(R.mipmap.icon_placeholder).error(R.mipmap.icon_placeholder).diskCacheStrategy(
                                DiskCacheStrategy.ALL
                            ).dontAnimate()
                        )
                        .into(row.coverImage)
                    //region 关键词填充
                    if (!keyword.isNullOrEmpty() && !model.dataFrom.isNullOrEmpty()) {
                        // Mall rows highlight the keyword in dataFrom, not in the product name.
                        // The match rule is the same first, case-insensitive match.
                        val spannable = SpannableString(model.dataFrom)
                        val start = model.dataFrom.indexOf(keyword!!, 0, true)
                        if (start != -1) {
                            val span = ForegroundColorSpan(
                                ContextCompat.getColor(
                                    holder.context,
                                    R.color.color_theme
                                )
                            )
                            spannable.setSpan(
                                span,
                                start,
                                start + keyword!!.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        row.storeNameText.text = spannable
                    } else {
                        row.storeNameText.text = model.dataFrom ?: "-"
                    }
                    //endregion 关键词填充
                    row.titleText.text = model.productName ?: "-"
                    // Price text is priceShow followed directly by pcurrency, with no separator.
                    row.priceValueText.text = String.format("%s%s", model.priceShow, model.pcurrency)
                }
                R.layout.item_bjt_home_list_device_v2 -> {
                    val row = if (holder.viewBinding == null) {
                        val bound = ItemBjtHomeListDeviceV2Binding::class.java
                            .getMethod("bind", View::class.java)
                            .invoke(null, holder.itemView) as ItemBjtHomeListDeviceV2Binding
                        holder.viewBinding = bound
                        bound
                    } else {
                        holder.viewBinding as ItemBjtHomeListDeviceV2Binding
                    }
                    Glide.with(holder.context).load(model.logo)
                        .apply(
                            RequestOptions().placeholder(R.mipmap.icon_placeholder).error(R.mipmap.icon_placeholder).diskCacheStrategy(
                                DiskCacheStrategy.ALL
                            ).dontAnimate()
                        )
                        .into(row.image)
                    // Two tags are placed before the title. When oldOrNew is exactly 1 they are
                    // "出租" and "二手"; a null or any other value gives "出售" and "全新".
                    val tagBeans = ArrayList<TagTextView.Tag>()
                    if (model.oldOrNew == null || model.oldOrNew.toInt() != 1) {
                        tagBeans.add(TagTextView.Tag("出售", "#F38923", "#FFF1E4")) // 橙色
                    } else {
                        tagBeans.add(TagTextView.Tag("出租", "#F38923", "#FFF1E4")) // 橙色
                    }
                    if (model.oldOrNew == null || model.oldOrNew.toInt() != 1) {
                        tagBeans.add(TagTextView.Tag("全新", "#1890FF", "#EBF5FF")) // 蓝色
                    } else {
                        tagBeans.add(TagTextView.Tag("二手", "#16C574", "#EBF6F1")) // 绿色
                    }
                    // The title is trimmed and then has every ASCII space removed, so "CAT 320 D"
                    // is shown as "CAT320D".
                    row.tagText.setTags(
                        model.name.toString().trim().replace(" ", ""),
                        tagBeans
                    )
                    // Price and distance formatting for this layout come from the model's own
                    // helpers, not from the km rule used above.
                    row.priceText.text = model.formatPriceText(model.price, model.unit)
                    // The first non-empty of type2, type1 and type is shown, checked in that
                    // order, and "-" when all three are empty.
                    row.typeText.text = if (!model.type2.isNullOrEmpty()) model.type2 else if(!model.type1.isNullOrEmpty()) model.type1 else if(!model.type.isNullOrEmpty()) model.type else "-"
                    row.shopNameText.text = model.shopName ?: "-"
                    row.distanceText.text = model.formatDistance(model.distance)
                }
                else -> {}
            }
        }
    }

    /**
     * Sends one page request and applies its result. isRefresh only controls whether the loading
     * view is shown and setEnableLoadMore and setEnableRefresh are called with false first; the
     * page itself comes from the page field.
     */
    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            loadView.showLoading()
            binding.rootView.setEnableLoadMore(false)
            binding.rootView.setEnableRefresh(false)
        }
        val param = HashMap<String, Any>()
        val list = mutableListOf<String>()
        // Each known label sends its own table list, and "推荐" sends all three tables. An unknown
        // or empty label leaves tableNameList empty.
        if (category.isNullOrEmpty().not()) {
            when (category) {
                "推荐" -> {
                    list.clear()
                    list.add("bjt_publish_info_material")
                    list.add("bjt_publish_info_equipment")
                    list.add("enterprise")
                }
                "设备" -> {
                    list.clear()
                    list.add("bjt_publish_info_equipment")
                }
                "材料" -> {
                    list.clear()
                    list.add("bjt_publish_info_material")
                }
                "班组" -> {
                    list.clear()
                    list.add("enterprise")
                }
            }
        }

        // If no location is available, a fixed pair of coordinates is sent instead, so the request
        // always carries lat and lon.
        val locationInfo = TencentLocationUtils.getLocationInfo(requireActivity(), true)
        var lat = "22.796119"
        var lon = "108.377375"
        if (locationInfo != null) {
            lat = locationInfo.latitude.toString()
            lon = locationInfo.longitude.toString()
        }

        // Page and size are sent as "current" and "size", so with pageSize 20, page 3 asks for
        // records 41 to 60.
        param["current"] = page
        param["size"] = pageSize
        param["tableNameList"] = list
        param["search"] = keyword ?: ""

        val observable = ApiClient.getApiService().getBjtPageList(lat, lon, param)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // The request runs on a background scheduler, and both callbacks run on the main thread,
        // where they touch views and records.
        request?.dispose()
        request = subscribeResult(observable, {
            finishRefresh()
            loadView.showContent()

            // On page 1 an empty or missing record list shows the empty view, whose retry reloads
            // with isRefresh true. The old records stay in the list and are handed to the adapter
            // again below.
            if (page == 1) {
                if (it.data?.records != null && (it.data?.records?.size ?: 0) > 0) {
                    records.clear()
                    records = it.data?.records!!
                    binding.rootView.setEnableLoadMore(true)
                    binding.rootView.setEnableRefresh(true)
                } else {
                    binding.rootView.setEnableLoadMore(false)
                    binding.rootView.setEnableRefresh(false)
                    loadView.showEmpty { loadData(true) }
                }
            } else {
                // If the list is still empty on a later page, the response's records are taken as
                // they are, without the emptiness check used on page 1.
                if (records.isEmpty()) {
                    records = it.data!!.records!!
                } else {
                    if (it.data?.records != null && (it.data?.records?.size ?: 0) > 0) {
                        records.addAll(it.data?.records!!)
                    } else {
                        // An empty later page shows a toast and calls finishLoadMoreWithNoMoreData.
                        // Page has already been raised by onLoadMore and is not lowered again.
                        showToast("没有更多数据了！")
                        binding.rootView.finishLoadMoreWithNoMoreData()
                    }
                }
            }

            // The adapter always gets the current records list, including on the empty and
            // no-more-data paths.
            adapter.models = records
        }, {
            dismissLoadingDialog()
            finishRefresh()

            // Only a failed first page shows the error view with a retry. A failed later page
            // stops the loading indicators and lowers the page again, so it is asked once more.
            if (page == 1) {
                loadView.showError(it.code, it.message) { loadData(true) }
            } else {
                page--
            }
        })
    }

    /**
     * Moves to the next page before loading it, so loadData reads the new value.
     */
    override fun onLoadMore() {
        super.onLoadMore()
        page++
        loadData(false)
    }

    /**
     * A pull-to-refresh starts again from page 1 but passes false, so the full-screen loading view
     * is not shown.
     */
    override fun onRefresh() {
        super.onRefresh()
        page = 1
        loadData(false)
    }

    fun getKeyword(): String? {
        return keyword
    }

    /**
     * Reloads from page 1 with the loading view, but only while a host activity exists and is not
     * finishing. Keyword changes from the setters take effect through this call.
     */
    fun refresh() {
        if (hostActivity != null
            && requireActivity().isFinishing.not()
        ) {
            page = 1
            loadData(true)
        }
    }

    /**
     * Only stores the keyword. Nothing is reloaded until refresh, onRefresh or the event handler
     * runs.
     */
    fun setKeyword(key: String) {
        this.keyword = key
    }

    /**
     * Same as setKeyword but accepts null, which loadData then sends as an empty search.
     */
    fun setKeyword2(keyword: String?) {
        this.keyword = keyword
    }

    /**
     * Unregisters from EventBus, pairing with the registration in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
    }

    /**
     * Runs on the main thread and reacts only to the search-list refresh code. A non-null payload
     * is cast to String and replaces the keyword, while a null payload reloads with the current
     * keyword.
     */
    @Subscribe(priority = 100, sticky = false, threadMode = ThreadMode.MAIN)
    fun onEvent(msg: MessageEvent) {
        if (msg.code == EventCode.REFRESH_BJT_TAB_SEARCH_LIST) {
            if (isAdded && requireActivity().isFinishing.not()) {
                if (msg.data != null) {
                    keyword = msg.data as String
                }
                refresh()
            }
        }
    }
}
