/*
 * Runs a search screen with a text box over three tabbed result pages. initView turns off
 * swipe-back, then initViews sets up the status bar, back button, keyboard and search triggers,
 * and setupViewPager builds the pages. Each page is a BjtSearchListFragment created from one tab
 * title and held by TabPagerAdapter, and TabLayoutMediator keeps the tabs and pages in step. Both
 * search triggers trim the box's text into key and pass a MessageEvent carrying
 * REFRESH_BJT_TAB_SEARCH_LIST and that key on the default EventBus.
 */
package view

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.obtaza.R
import com.obtaza.base.MyBaseActivity
import com.obtaza.databinding.SearchBinding
import com.obtaza.domain.MessageEvent
import com.obtaza.util.EventCode
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import view.fragment.BjtSearchListFragment

@Route(path = "/appRouter/search/bjtSearch", extras = 8888)
class BjtSearchActivity : MyBaseActivity() {

    /**
     * Starts from the "key" intent extra, which the generated injector copies in, and is replaced
     * by the trimmed input on every search.
     */
    @Autowired
    @JvmField
    var key: String? = ""

    override fun setLayoutId(): Int {
        return R.layout.activity_bjt_search
    }

    override fun enabledImmersionBar(): Boolean {
        return false
    }

    /**
     * The binding is created on first use by looking up rootView, so nothing may touch it before
     * the layout from setLayoutId is in place.
     */
    private val binding by lazy { SearchBinding.bind(findViewById(R.id.rootView)) }
    override fun initView(savedInstanceState: Bundle?) {
        setSwipeBackEnable(false)
        initViews()
        setupViewPager()

    }

    /**
     * These titles set both the tab labels and the page fragments, and one array index serves
     * both, so the two always line up.
     */
    private val tabTitles = arrayOf("班组", "材料", "设备")

    /**
     * 设置ViewPager2与TabLayout的联动
     */
    private fun setupViewPager() {
        // If fragmentManager is null, the adapter stays null, the loop adds nothing and the pager
        // gets no adapter.
        val adapter = fragmentManager?.let { TabPagerAdapter(this, lifecycle) }
        // 初始化Fragment列表
        tabTitles.forEach {
            // Pages are added in title order, so the page at position i belongs to tabTitles[i].
            adapter?.addFragment(BjtSearchListFragment.newInstance(it))
        }

        binding.viewPager.adapter = adapter
        // A limit of 3 with only three pages keeps every page alive, so no fragment is dropped
        // when the user switches tabs.
        binding.viewPager.offscreenPageLimit = tabTitles.size


        // 将TabLayout与ViewPager2关联(使用TabLayoutMediator确保两者联动)
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            bindTabTitle(tab, position)
        }.attach()
    }

    /**
     * 绑定Tab标题
     */
    private fun bindTabTitle(tab: TabLayout.Tab, position: Int) {
        // The mediator passes positions 0 to 2, which index straight into tabTitles.
        tab.text = tabTitles[position]
    }

    private fun initViews() {
        // titleBar gives binding.titleBar room under the white status bar, and keyboardEnable lets
        // the layout shift when the keyboard opens.
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.color_white)
            statusBarDarkFont(true)  // 状态栏图标深色
            keyboardEnable(true)    // 解决软键盘与布局重叠
            titleBar(binding.searchBar)
            init()
        }.init()
        binding.backButton.setOnClickListener { onBackClicked() }
        // The box takes focus first, and the keyboard is shown 200 ms later because showSoftInput
        // acts on a focused view that is already on screen.
        binding.etSearch.requestFocus()
        // 输入框框监听
        binding.etSearch.postDelayed(::showKeyboard, 200)
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            onSearchAction(v, actionId, event)
        }
        binding.submitText.setOnClickListener { onSearchClick() }
    }

    private fun onBackClicked() {
        onBackPressed()
    }

    private fun showKeyboard() {
        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(
            binding.etSearch,
            InputMethodManager.SHOW_IMPLICIT
        )
    }

    /**
     * && binds tighter than ||, so this matches the IME search action or an Enter key-down. Every
     * path returns false, so the editor's own handling of the event still runs.
     */
    private fun onSearchAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.action == KeyEvent.ACTION_DOWN && event?.keyCode == KeyEvent.KEYCODE_ENTER) {
            // trim removes outer spaces, so "  pipe " is stored as "pipe".
            key = binding.etSearch.text.toString().trim()
            EventBus.getDefault()
                .post(
                    MessageEvent(
                        EventCode.REFRESH_BJT_TAB_SEARCH_LIST,
                        "搜索",
                        key
                    )
                )
            false
        } else false
    }

    /**
     * Does the same work as the keyboard search action, but for the search button.
     */
    private fun onSearchClick() {
        key = binding.etSearch.text.toString().trim()
        EventBus.getDefault()
            .post(
                MessageEvent(
                    EventCode.REFRESH_BJT_TAB_SEARCH_LIST,
                    "搜索",
                    key
                )
            )

    }

    // 内部适配器类（也可以单独提取到文件）
    class TabPagerAdapter(
        activity: FragmentActivity,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(activity.supportFragmentManager, lifecycle) {

        /**
         * The list order is the page order, and every fragment must be added before the adapter is
         * attached, because getItemCount reads its size.
         */
        private var fragments: MutableList<Fragment> = mutableListOf()

        /**
         * Returns the fragment added at this position rather than building a new one.
         */
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }

        fun addFragment(fragment: Fragment) {
            fragments.add(fragment)
        }
    }
}
