/*
 * Builds a two-pane category screen: a left list of four categories, a right grid of titled
 * sections, a flipping marquee of search hints and a search entry. initView binds the layout,
 * fills the marquee, fills leftList and rightList, and only then wires both RecyclerViews to those
 * same list objects, so the adapters render whatever the lists hold. Tapping a left entry marks it
 * selected and smooth-scrolls the right list so the matching title sits at the top. When the right
 * list comes to rest after a user scroll, its first visible item decides which left entry is
 * selected. Taps on right items navigate through ARouter to the item's router string.
 */
package view.fragment

import adapter.MarqueeSearchAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.Dimension
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.obtaza.R
import com.obtaza.base.BaseFragment
import com.obtaza.databinding.FragmentBjtSortListBinding
import com.obtaza.databinding.ItemSortLeftBinding
import com.obtaza.databinding.ItemBjtSortRightGridBinding
import com.obtaza.databinding.ItemBjtSortRightTitleBinding
import com.obtaza.domain.BjtSortListModel
import com.obtaza.domain.BjtSortMenuModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar

/**
 * Registers this fragment under the given path so ARouter can build it by path.
 */
@Route(path = "/appRouter/home/bjtSortFragment")
class SortBjtFragment : BaseFragment() {
    /**
     * Assigned in initView; onStart and onStop also read it, so they rely on initView having run
     * first.
     */
    private lateinit var mViewBinding: FragmentBjtSortListBinding
    private lateinit var marqueeSearchAdapter: MarqueeSearchAdapter
    /**
     * Holds the right-list index of the category most recently picked from the left list.
     */
    private var selectedIndex = 0
    /**
     * The same instance is handed to the left adapter as its models, so selectLeftItem can flip
     * isSelect flags in place and then only needs to notify.
     */
    private val leftList = mutableListOf<BjtSortListModel>()
    /**
     * Typed Any because it may mix BjtSortListModel titles and BjtSortMenuModel grid entries; the
     * span lookup, the bind code and the scroll listener all index it by adapter position.
     */
    private var rightList = mutableListOf<Any>()
    /**
     * Passed to the marquee adapter at construction and again through setData after being
     * refilled.
     */
    private var searchTags = mutableListOf<String>()

    companion object {
        fun create() = SortBjtFragment()

        // Stores the text in the arguments Bundle under the key "message"; the framework keeps
        // arguments across fragment recreation.
        fun createWithMessage(message: String): SortBjtFragment {
            val fragment = SortBjtFragment()
            val bundle = Bundle().apply {
                putString("message", message)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * True from the moment scrollRightToPosition starts a programmatic scroll until the next idle
     * state, where the listener clears it and skips one left-list sync.
     */
    private var scrollPending = false

    /**
     * The layout inflated for this fragment; initView binds to its child with id rootView rather
     * than to the root itself.
     */
    override fun setLayoutId() = R.layout.fragment_bjt_sort_list
    override fun initView(rootView: View) {
        mViewBinding = FragmentBjtSortListBinding.bind(rootView.findViewById(R.id.rootView))
        // Status bar styling through ImmersionBar, tied to statusBarView and the white color
        // resource.
        ImmersionBar.with(this).apply {
            this.statusBarView(mViewBinding.statusBarView)
            this.transparentStatusBar()
            this.statusBarDarkFont(true)
            this.navigationBarColor(R.color.color_white)
            this.navigationBarDarkIcon(true)
            this.init()
            this.init()
        }
        // Order matters: the lists are filled before initRecyclerView assigns them as models, so
        // the first layout shows the data without an extra notify.
        initMarquee()
        initSortData()
        initRecyclerView()
    }

    /**
     * Flipping runs only between onStart and onStop, so the marquee does not animate while the
     * fragment is not visible.
     */
    override fun onStart() {
        super.onStart()
        mViewBinding.marqueeView.startFlipping()
    }

    override fun onStop() {
        super.onStop()
        mViewBinding.marqueeView.stopFlipping()
    }

    /**
     * The adapter is built on the searchTags instance itself, so the clear and adds below mutate
     * the list it already holds; setData then pushes the refreshed content. The four hints match
     * the four category names used in initSortData.
     */
    private fun initMarquee() {
        marqueeSearchAdapter = MarqueeSearchAdapter(searchTags, requireActivity())
        mViewBinding.marqueeView.setAdapter(marqueeSearchAdapter)
        searchTags.clear()
        searchTags.add("找班组")
        searchTags.add("找材料")
        searchTags.add("找机械")
        searchTags.add("找车队")
        marqueeSearchAdapter.setData(searchTags)
        mViewBinding.searchBar.setOnClickListener {
            openSearch(it)
        }
    }

    private fun initRecyclerView() {
        // Left pane: a vertical BRV list whose models are leftList.
        mViewBinding.fragBjtSortLeftRecyclerView.linear().setup {
            addType<BjtSortListModel>(R.layout.item_bjt_sort_left)
            // Both branches set every style property because rows are recycled; a property set
            // only in the selected branch would stick to a row after it is deselected. Selected:
            // indicator shown, theme color, bold, 18sp, white background. Otherwise: indicator
            // gone, text color, normal, 16sp, light grey background.
            onBind {
                val binding = getBinding<ItemSortLeftBinding>()

                val model = getModel<BjtSortListModel>()
                binding.titleText.text = model.name
                if (model.isSelect == true) {
                    binding.selectView.visibility = View.VISIBLE
                    binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.color_theme))
                    binding.titleText.setTypeface(null, Typeface.BOLD)
                    binding.titleText.setTextSize(Dimension.SP, 18f)
                    binding.titleText.setBackgroundColor(ContextCompat.getColor(context, R.color.color_white))
                } else {
                    binding.selectView.visibility = View.GONE
                    binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.color_text))
                    binding.titleText.setTypeface(null, Typeface.NORMAL)
                    binding.titleText.setTextSize(Dimension.SP, 16f)
                    binding.titleText.setBackgroundColor(Color.parseColor("#F2F4F6"))
                }
            }

            // Debounced click. The left entry is selected first, then rightList is searched for a
            // BjtSortListModel whose name equals the tapped name; the loop does not break, so the
            // last match wins. Example: tapping the third entry matches the title at index 2 and
            // scrolls there. With no match the selection still changes but the right list stays
            // put.
            R.id.item.onFastClick {
                val model = getModel<BjtSortListModel>()
                selectLeftItem(modelPosition)
                var index = -1
                rightList.forEachIndexed { rightIndex, rightModel ->
                    try {
                        val sortModel = rightModel as? BjtSortListModel
                        if (sortModel != null && sortModel.name == model.name) {
                            index = rightIndex
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                if (index != -1) {
                    selectedIndex = index
                    scrollRightToPosition(index)
                }
            }

        }.models = leftList

        // Three columns; grid entries take one span and any other type takes all three, so each
        // title fills its own row. Example: a section with five grid entries lays out as a row of
        // three then a row of two.
        var layoutManager = HoverGridLayoutManager(requireContext(), 3).apply {
            this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // RecyclerView can ask about an invalid position; one span avoids querying the
                    // adapter with it.
                    if (position < 0) return 1  // 避免边界值下的崩溃
                    // 根据实际位置获取项类型
                    val viewType = mViewBinding.fragBjtSortRightRecyclerView.bindingAdapter.getItemViewType(position)
                    return if (viewType == R.layout.item_bjt_sort_right_grid) 1 else 3
                }
            }
        }
        mViewBinding.fragBjtSortRightRecyclerView.layoutManager = layoutManager
        // Right pane: titles and grid entries are told apart by model class through addType.
        mViewBinding.fragBjtSortRightRecyclerView.setup {
            addType<BjtSortListModel>(R.layout.item_bjt_sort_right_title)
            addType<BjtSortMenuModel>(R.layout.item_bjt_sort_right_grid)
            onBind {
                when (itemViewType) {
                    R.layout.item_bjt_sort_right_title -> {
                        val binding = getBinding<ItemBjtSortRightTitleBinding>()
                        val model = getModel<BjtSortListModel>()
                        // A null name is shown as "-".
                        binding.titleText.text = model.name ?: "-"
                    }

                    R.layout.item_bjt_sort_right_grid -> {
                        val binding = getBinding<ItemBjtSortRightGridBinding>()

                        val model = getModel<BjtSortMenuModel>()
                        binding.nameText.text = model.name
                        // Glide loads the icon address into iconView, with the logo mipmap
                        // supplied through the request options.
                        Glide.with(context).load(model.icon).apply(
                            RequestOptions().placeholder(R.mipmap.icon_bjt_mail_logo)
                                .error(R.mipmap.icon_bjt_mail_logo)
                        ).into(binding.iconView)
                    }
                }
            }
            // Both item types navigate the same way: a null or empty router is ignored; otherwise
            // the whole router string, query included, is parsed as a Uri and handed to ARouter.
            R.id.item.onFastClick {
                when (itemViewType) {
                    R.layout.item_bjt_sort_right_title -> {
                        val model = getModel<BjtSortListModel>()
                        if (!model.router.isNullOrEmpty()) {
                            val uri = Uri.parse(model.router)
                            ARouter.getInstance().build(uri).navigation()
                        }

                    }

                    R.layout.item_bjt_sort_right_grid -> {
                        val model = getModel<BjtSortMenuModel>()
                        if (!model.router.isNullOrEmpty()) {
                            val uri = Uri.parse(model.router)
                            ARouter.getInstance().build(uri).navigation()
                        }
                    }
                }
            }
        }.models = rightList

        // 右侧列表停止滚动后，同步选中左侧对应的分类
        mViewBinding.fragBjtSortRightRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Only the idle state is handled, so selection changes once per scroll rather than on
            // every frame.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // A programmatic scroll from scrollRightToPosition has already selected its
                    // left entry, so this idle event is consumed without re-syncing; otherwise the
                    // first visible row could override the tapped category.
                    if (scrollPending) {
                        scrollPending = false
                        return
                    }
                    // Uses the grid layout manager captured from initRecyclerView, the same object
                    // installed on the right list.
                    val firstVisible = layoutManager.findFirstVisibleItemPosition()
                    if (firstVisible != RecyclerView.NO_POSITION) {
                        // Pairs the first visible item with a left entry by name: a title matches
                        // on its name, a grid entry on its groupName. Example: if the first
                        // visible item is a grid entry whose groupName equals the second left
                        // name, selectLeftItem(1) runs.
                        leftList.forEachIndexed { index, model ->
                            try {
                                if (rightList[firstVisible] != null) {
                                    val title = rightList[firstVisible] as? BjtSortListModel
                                    val menu = rightList[firstVisible] as? BjtSortMenuModel
                                    if (title != null && title.name == model.name) {
                                        selectLeftItem(index)
                                    } else if (menu != null && menu.groupName == model.name) {
                                        selectLeftItem(index)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    }
                }
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectLeftItem(position: Int) {
        leftList.forEachIndexed { index, item ->
            item.isSelect = index == position
        }
        mViewBinding.fragBjtSortLeftRecyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Builds the fixed data for both panes. rightList is cleared and given four titles in order
     * (add at 0..3 on an empty list behaves as appending), each carrying its menu in child and a
     * search router. leftList mirrors them with the same type, colId and name, the first
     * preselected. Names must match exactly across both lists and the menu groupNames, because
     * click and scroll sync pair entries only by name.
     */
    private fun initSortData() {
        rightList.clear()
        rightList.add(
            0, BjtSortListModel(
                isTitle = true,
                displayType = 0,
                type = 0,
                colId = "156",
                name = "找班组",
                child = buildTeamMenu(),
                router = "/appRouter/search/enterpriseConstruction?title=找班组&collectionType=recruitCompanyTeamCollection&tagsList=人力资源"
            )
        )
        rightList.add(
            1, BjtSortListModel(
                isTitle = true,
                displayType = 1,
                type = 1,
                colId = "157",
                name = "找材料",
                child = buildMaterialMenu(),
                router = "/appRouter/search/enterpriseConstruction?title=找材料&collectionType=en_shop_info&tagsList=文明施工,钢材市场,金属市场,五金市场,工业市场,照明市场,能源化工,地材市场,园林市场,安防市场"
            )
        )
        rightList.add(
            2, BjtSortListModel(
                isTitle = true,
                displayType = 2,
                type = 2,
                colId = "158",
                name = "找机械",
                child = buildMachineryMenu(),
                router = "/appRouter/search/enterpriseConstruction?title=找机械&collectionType=secondHandFocusEnterprise&tagsList=租赁站点,二手商城"
            )
        )
        rightList.add(
            3, BjtSortListModel(
                isTitle = true,
                displayType = 3,
                type = 3,
                colId = "159",
                name = "找车队",
                child = buildTransportMenu(),
                router = "/appRouter/search/enterpriseConstruction?title=找车队&collectionType=logisticsCompany&tagsList=租赁站点, 设备出租, 设备出售, 设备求租, 设备求购, 运输代理, 物流公司, 物流车队, 快递物流, 物流信息, 工程咨询"
            )
        )
        leftList.clear()
        leftList.add(BjtSortListModel(type = 0, colId = "156", name = "找班组", isSelect = true))
        leftList.add(BjtSortListModel(type = 1, colId = "157", name = "找材料"))
        leftList.add(BjtSortListModel(type = 2, colId = "158", name = "找机械"))
        leftList.add(BjtSortListModel(type = 3, colId = "159", name = "找车队"))
    }

    /**
     * Each entry's groupName equals its section title's name, which the scroll listener uses to
     * map a visible grid entry back to its left category.
     */
    private fun buildTeamMenu(): List<BjtSortMenuModel> {
        val child = ArrayList<BjtSortMenuModel>()
        child.add(
            BjtSortMenuModel(
                groupName = "找班组",
                groupId = "18",
                name = "专业队伍",
                icon = "https://assets.example/2024-07-18/1bbb5621dbb6e615ce66e042354d7ad7",
                router = "/appRouter/search/enterpriseConstruction?title=专业队伍&collectionType=recruitCompanyTeamCollection&removeTags=true"
            )
        )
        child.add(
            BjtSortMenuModel(
                groupName = "找班组",
                groupId = "72",
                name = "安装队伍",
                icon = "https://assets.example/2024-07-18/ce9aed1f5e1bbd6f99768e8e1fec9817",
                router = "/appRouter/search/enterpriseConstruction?title=安装队伍&collectionType=recruitCompanyTeamCollection&removeTags=true"
            )
        )
        child.add(
            BjtSortMenuModel(
                groupName = "找班组",
                groupId = "91",
                name = "勘察测绘",
                icon = "https://assets.example/2024-07-18/dde9a3dd98afdfbac8601cfeb145a5a0",
                router = "/appRouter/search/enterpriseConstruction?title=勘察测绘&collectionType=recruitCompanyTeamCollection&removeTags=true"
            )
        )
        child.add(
            BjtSortMenuModel(
                groupName = "找班组",
                groupId = "461",
                name = "劳务队伍",
                icon = "https://assets.example/2024-07-18/3317121bd48ac9c4d5bbfa6296b3f607",
                router = "/appRouter/search/enterpriseConstruction?title=劳务队伍&collectionType=recruitCompanyTeamCollection&removeTags=true"
            )
        )
        child.add(
            BjtSortMenuModel(
                groupName = "找班组",
                groupId = "462",
                name = "桥隧队伍",
                icon = "https://assets.example/2024-07-18/dbf53c2d6cfe70cc0be39b9f32df1d8e",
                router = "/appRouter/search/enterpriseConstruction?title=桥隧队伍&collectionType=recruitCompanyTeamCollection&removeTags=true"
            )
        )
        return child
    }

    /**
     * Same shape as buildTeamMenu; each router carries the entry's own title and removeTags=true.
     */
    private fun buildMaterialMenu(): List<BjtSortMenuModel> {
        val child = ArrayList<BjtSortMenuModel>()
        child.add(
            BjtSortMenuModel(
                groupName = "找材料",
                groupId = "1720",
                name = "地材市场",
                icon = "https://assets.example/2024-07-10/5c35af7444a2472cea640c928bd8c302",
                router = "/appRouter/search/enterpriseConstruction?title=地材市场&collectionType=en_shop_info&removeTags=true"
            )
        )
        child.add(
            BjtSortMenuModel(
                groupName = "找材料",
                groupId = "2",
                name = "钢材市场",
                icon = "https://assets.example/2024-07-10/7aeac9855c53150ba15a2506685ac79f",
                router = "/appRouter/search/enterpriseConstruction?title=钢材市场&collectionType=en_shop_info&removeTags=true"
            )
        )
        child.add(
            BjtSortMenuModel(
                groupName = "找材料",
                groupId = "235",
                name = "工业市场",
                icon = "https://assets.example/2024-07-10/72352c39644b4d4b5bf63d556fdec022",
                router = "/appRouter/search/enterpriseConstruction?title=工业市场&collectionType=en_shop_info&removeTags=true"
            )
        )
        child.add(
            BjtSortMenuModel(
                groupName = "找材料",
                groupId = "7",
                name = "五金市场",
                icon = "https://assets.example/2024-07-10/2e2751ca4943f7b192f896d1ac9ffad6",
                router = "/appRouter/search/enterpriseConstruction?title=五金市场&collectionType=en_shop_info&removeTags=true"
            )
        )
        child.add(
            BjtSortMenuModel(
                groupName = "找材料",
                groupId = "234",
                name = "金属市场",
                icon = "https://assets.example/2024-07-10/ac5fd24ad000e92d8541527010f6aa1e",
                router = "/appRouter/search/enterpriseConstruction?title=金属市场&collectionType=en_shop_info&removeTags=true"
            )
        )
        child.add(
            BjtSortMenuModel(
                groupName = "找材料",
                groupId = "10",
                name = "照明市场",
                icon = "https://assets.example/2024-07-10/1383cdce629b663e1237854a80b1c93f",
                router = "/appRouter/search/enterpriseConstruction?title=照明市场&collectionType=en_shop_info&removeTags=true"
            )
        )
        child.add(
            BjtSortMenuModel(
                groupName = "找材料",
                groupId = "13",
                name = "安防市场",
                icon = "https://assets.example/2024-07-10/1383cdce629b663e1237854a80b1c93f",
                router = "/appRouter/search/enterpriseConstruction?title=安防市场&collectionType=en_shop_info&removeTags=true"
            )
        )
        child.add(
            BjtSortMenuModel(
                groupName = "找材料",
                groupId = "14",
                name = "园林市场",
                icon = "https://assets.example/2024-07-10/c9ff7373bba8199aebc13090cbc49305",
                router = "/appRouter/search/enterpriseConstruction?title=园林市场&collectionType=en_shop_info&removeTags=true"
            )
        )
        return child
    }

    /**
     * Two entries, grouped under the machinery title name.
     */
    private fun buildMachineryMenu(): List<BjtSortMenuModel> {
        val child = ArrayList<BjtSortMenuModel>()
        child.add(
            BjtSortMenuModel(
                groupName = "找机械",
                groupId = "5",
                name = "机械设备",
                icon = "https://assets.example/2024-07-19/7e16012a66de6ef16a39b5aeea09c9ac",
                router = "/appRouter/search/enterpriseConstruction?title=机械设备&collectionType=secondHandFocusEnterprise&removeTags=true"
            )
        )
        child.add(
            BjtSortMenuModel(
                groupName = "找机械",
                groupId = "6",
                name = "机械配件",
                icon = "https://assets.example/2024-07-19/323c16b84243b84d9bf87f6001467471",
                router = "/appRouter/search/enterpriseConstruction?title=机械配件&collectionType=secondHandFocusEnterprise&removeTags=true"
            )
        )
        return child
    }

    /**
     * Four entries, grouped under the transport title name.
     */
    private fun buildTransportMenu(): List<BjtSortMenuModel> {
        val child = ArrayList<BjtSortMenuModel>()
        child.add(
            BjtSortMenuModel(
                groupName = "找车队",
                groupId = "18",
                name = "货运代理",
                icon = "https://assets.example/2024-07-10/947f713539c7b9bc22dddc527ff625f4",
                router = "/appRouter/search/enterpriseConstruction?title=货运代理&collectionType=logisticsCompany&removeTags=true"
            )
        )
        child.add(
            BjtSortMenuModel(
                groupName = "找车队",
                groupId = "2",
                name = "物流公司",
                icon = "https://assets.example/2024-07-10/91fb41fc4e2ce985c4bfb399b9d01b38",
                router = "/appRouter/search/enterpriseConstruction?title=物流公司&collectionType=logisticsCompany&removeTags=true"
            )
        )
        child.add(
            BjtSortMenuModel(
                groupName = "找车队",
                groupId = "19",
                name = "城市急送",
                icon = "https://assets.example/2024-07-10/eb2dae9db74416d434eb1ab9062d0b32",
                router = "/appRouter/search/enterpriseConstruction?title=城市急送&collectionType=logisticsCompany&removeTags=true"
            )
        )
        child.add(
            BjtSortMenuModel(
                groupName = "找车队",
                groupId = "21",
                name = "货运车队",
                icon = "https://assets.example/2024-07-10/6b1b7e6c555af9724505d1f86d909e50",
                router = "/appRouter/search/enterpriseConstruction?title=货运车队&collectionType=logisticsCompany&removeTags=true"
            )
        )
        return child
    }

    /**
     * A smooth scroller that aligns the target's top with the list's top instead of scrolling the
     * minimum distance to bring it into view.
     */
    class TopSnapSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START // 将目标对齐到顶部
        }
    }

    /**
     * Takes one of two paths depending on whether the target row is already laid out. Visible:
     * scroll by the row's top offset; a title whose top is at 240px scrolls 240px so it lands at
     * the top. Not visible: a TopSnapSmoothScroller runs to the position and snaps it to the
     * start. If both visible positions are NO_POSITION, the range is -1..-1 and any valid index
     * takes the second path.
     */
    private fun scrollRightToPosition(position: Int) {
        val layoutManager = mViewBinding.fragBjtSortRightRecyclerView.layoutManager as GridLayoutManager
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()

        // 使用 smoothScroller 滚动到目标位置
        if (position in firstVisible..lastVisible) {
            // 如果目标项已经在可见区域内，滚动到目标项的顶部对齐
            val targetView = layoutManager.findViewByPosition(position)
            // findViewByPosition can return null even inside the visible range; the fallback
            // scrolls by minus the top padding.
            val scrollReallyDistance = targetView?.top ?: (0 - mViewBinding.fragBjtSortRightRecyclerView.paddingTop)
            // Already at the top: no scroll runs, so no idle event would clear scrollPending.
            if (scrollReallyDistance == 0) return
            mViewBinding.fragBjtSortRightRecyclerView.smoothScrollBy(0, scrollReallyDistance)
        } else {
            // 如果目标项不在可见区域，使用 smoothScroller 滚动并对齐到顶部
            val smoothScroller: RecyclerView.SmoothScroller = TopSnapSmoothScroller(mViewBinding.fragBjtSortRightRecyclerView.context)
            smoothScroller.targetPosition = position
            layoutManager.startSmoothScroll(smoothScroller)
        }

        // 禁用后续的滚动监听逻辑，防止联动错乱
        scrollPending = true
    }

    /**
     * The clicked view is not used; any tap on the search box opens the same search route.
     */
    private fun openSearch(view: View) {
        ARouter.getInstance().build("/appRouter/search/bjtSearch").navigation()
    }
}
