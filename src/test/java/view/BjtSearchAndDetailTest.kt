/*
 * Opens the search screen and the detail screens, either from a search row or by route, and checks
 * what they show against the server's seeded records. Detail routes go through ARouter, and the
 * intent it starts is built into a running activity. Shared helpers idle the looper until the load
 * views settle, and shownTexts reads the visible text. Some tests change the server's seed data,
 * stop the server or take it offline to reach the paging, failure and retry paths. The child-count
 * checks count only rows the RecyclerView has laid out, so they depend on the screen height set by
 * the qualifier.
 */
package view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.obtaza.Backend
import com.obtaza.R
import com.obtaza.frames
import com.obtaza.idleUntil
import com.obtaza.offline
import com.obtaza.shownTexts
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The search tabs and the three detail screens, against the backend stand-in, on a tall screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class BjtSearchAndDetailTest {
    /**
     * Each test reaches the server through this rule, as backend.server, and can restart it with
     * backend.start().
     */
    @get:Rule
    val backend = Backend()
    private val app = RuntimeEnvironment.getApplication()

    /** Opens a route the way the rows do and starts the activity it asks for. */
    private fun open(path: String, vararg extras: Pair<String, String>): Activity {
        // Each extra is attached as a string, as the rows do when they open a detail.
        val postcard = ARouter.getInstance().build(path)
        extras.forEach { (k, v) -> postcard.withString(k, v) }
        postcard.navigation()
        // Navigation starts the activity from the application, so its intent is taken from the
        // application shadow and set up here.
        return start(shadowOf(app).nextStartedActivity)
    }

    /**
     * The activity class is loaded from the intent's component name, so any route can be started
     * without knowing its type.
     */
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** The tab's list (the load view wraps it in a frame that takes its id). */
    private fun list(tab: View): RecyclerView =
        (tab.findViewById<View>(R.id.frag_bjt_search_recycler_view) as android.view.ViewGroup).getChildAt(0) as RecyclerView

    /**
     * Counts as loaded when there is no progress view or it isn't shown.
     */
    private fun loaded(activity: Activity) = activity.findViewById<View>(R.id.load_view_progress)?.isShown != true

    /** The call button dials the given number. */
    private fun assertDials(activity: Activity, button: Int, phone: String) {
        activity.findViewById<View>(button).performClick()
        // The call button must start ACTION_DIAL with a tel: URI for the number.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:$phone"), dial.data)
    }

    @Test
    fun searchListsEachTabsMatchingRecordsAndARowOpensItsDetail() {
        val activity = Robolectric.buildActivity(BjtSearchActivity::class.java).setup().get()
        // ViewPager2's fragment adapter tags each page "f" plus its id, so "f0" to "f2" are the
        // three tabs. Their views stay null until created.
        val tabs = { (0..2).map { activity.supportFragmentManager.findFragmentByTag("f$it")?.view } }
        // All three tabs must exist and finish their first load before searching.
        idleUntil { tabs().all { it != null && it.findViewById<View>(R.id.load_view_progress)?.isShown == false } }
        val input = activity.findViewById<android.widget.EditText>(R.id.bjt_search_cl_et_search_input)
        fun search(key: String, rows: List<List<String>>) {
            input.setText(key)
            // The search runs on the keyboard's search action, not as the text changes.
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            idleUntil {
                (0..2).all { i -> rows[i].all { row -> shownTexts(tabs()[i]!!).any { it.contains(row) } } } &&
                    tabs().all { it!!.findViewById<View>(R.id.load_view_progress)?.isShown == false }
            }
            (0..2).forEach { i ->
                val list = list(tabs()[i]!!)
                // A hidden list counts as zero rows, so an empty result passes whether the list is
                // hidden or shows no children.
                assertEquals(rows[i].size, if (list.isShown) list.childCount else 0)
            }
        }
        search("南宁", listOf(listOf("南宁鑫达建筑安装工程有限公司"), emptyList(), emptyList()))
        search("挖掘机", listOf(emptyList(), emptyList(), listOf("三一SY215C挖掘机")))
        // An empty key lists every seeded record: two in each tab.
        search("", listOf(listOf("广西建工劳务有限公司", "南宁鑫达建筑安装工程有限公司"),
            listOf("螺纹钢HRB400Φ16", "P.O42.5普通硅酸盐水泥"), listOf("三一SY215C挖掘机", "徐工QY25K汽车起重机")))

        // Pulled up, the next page of 班组 is empty: the rows stay and a toast says there is no more.
        val refresh = tabs()[0]!!.findViewById<SmartRefreshLayout>(R.id.rootView)
        // autoLoadMore returns false until it can start, so it is retried until the load-more
        // begins.
        idleUntil { refresh.autoLoadMore() }
        // frames() advances frames so the load-more can finish and show its toast.
        idleUntil { frames(); org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "没有更多数据了！" }
        assertEquals(2, list(tabs()[0]!!).childCount)

        // Child 1 is the second team row, the company whose details follow.
        list(tabs()[0]!!).getChildAt(1).performClick()
        val detail = start(shadowOf(app).nextStartedActivity)
        idleUntil { loaded(detail) }
        val shown = shownTexts(detail.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("南宁鑫达建筑安装工程有限公司", "安装队伍", "水电安装", "安装工程",
            "承接建筑水电安装、消防安装工程。", "南宁市西乡塘区大学东路25号", "联系人：陈刚", "联系电话：13900000002")))
        assertDials(detail, R.id.bjt_enterprise_detail_btn_call, "13900000002")

        val materials = list(tabs()[1]!!)
        (0 until materials.childCount).map { materials.getChildAt(it) }.first { row -> shownTexts(row).any { it.contains("螺纹钢HRB400Φ16") } }.performClick()
        val material = start(shadowOf(app).nextStartedActivity)
        idleUntil { loaded(material) }
        assertTrue(shownTexts(material.findViewById(R.id.bjt_goods_detail_title)).single().endsWith("螺纹钢HRB400Φ16"))
        assertTrue(shownTexts(material.window.decorView).contains("4200/吨"))
    }

    @Test
    fun teamTabLoadsAFailedPageAgainAndARowWithoutTagsHidesThem() {
        val bjt = backend.server.seed().getAsJsonArray("bjt")
        // Twenty copies with distinct ids make 22 teams. The first page shows 20, so a second page
        // is left to load.
        repeat(20) { i -> bjt.add(bjt[0].deepCopy().apply { asJsonObject.addProperty("id", "team$i") }) }
        val activity = Robolectric.buildActivity(BjtSearchActivity::class.java).setup().get()
        val tab = { activity.supportFragmentManager.findFragmentByTag("f0")?.view }
        idleUntil { tab()?.let { list(it).adapter?.itemCount } == 20 }
        val team = tab()!!
        val refresh = team.findViewById<SmartRefreshLayout>(R.id.rootView)
        // While offline the load-more fails, and the layout returns to RefreshState.None instead
        // of staying stuck loading.
        offline {
            idleUntil { frames(); refresh.autoLoadMore() }
            idleUntil { frames(); refresh.state == RefreshState.None }
        }
        // Back online, the same pull loads the remaining 2 rows, bringing the total to 22.
        idleUntil { frames(); refresh.autoLoadMore() }
        idleUntil { frames(); list(team).adapter!!.itemCount == 22 }

        // With tags removed from the seed, a new search resets to the first 20 rows, and the first
        // row's tag view is hidden.
        bjt.forEach { it.asJsonObject.remove("tags") }
        activity.findViewById<android.widget.EditText>(R.id.bjt_search_cl_et_search_input).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val tag = { list(team).findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.item_bjt_enterprise_sb_service_type) }
        idleUntil { frames(); list(team).adapter!!.itemCount == 20 && tag()?.visibility == View.GONE }
    }

    /** The screen shows these texts, and its parameter row opens the popup with these lines. */
    private fun assertShows(activity: Activity, texts: List<String>, params: String) {
        idleUntil { loaded(activity) }
        val shown = shownTexts(activity.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(texts))
        activity.findViewById<View>(R.id.bjt_goods_detail_cl_params).performClick()
        // The popup is shown in a posted task, so the looper is idled before the latest popup is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        assertTrue(shownTexts(popup.contentView).toString(), shownTexts(popup.contentView).contains(params))
    }

    @Test
    fun eachDetailByRouteShowsItsRecordAndDialsItsPhone() {
        val machine = open("/appRouter/enterprise/mechanicalGoodsDetail", "id" to "eq1")
        // The machine screen is checked for its price, address, brand, shop and parameter lines.
        assertShows(machine, listOf("850/天", "地址：南宁市兴宁区", "参    数：品牌 三一重工", "三一\n重工", "南宁众成机械租赁",
            "南宁市兴宁区昆仑大道8号"), "整机重量: 21.9t\n斗容量: 1.1m³\n")
        assertTrue(shownTexts(machine.findViewById(R.id.bjt_goods_detail_title)).single().endsWith("出租   二手  三一SY215C挖掘机"))
        val banner = machine.findViewById<android.view.ViewGroup>(R.id.bjt_mechanical_banner)
        // The banner's pager has one page for each seeded image: two.
        assertEquals(2, (banner.getChildAt(0) as androidx.viewpager2.widget.ViewPager2).adapter!!.itemCount)
        val web = machine.findViewById<android.view.ViewGroup>(R.id.bjt_mechanical_web_fl).getChildAt(0) as com.tencent.smtt.sdk.WebView
        // The description is handed to the WebView as HTML through loadDataWithBaseURL, not loaded
        // as a URL.
        assertEquals("<p>2021年出厂，工作小时3200，车况良好，可带司机。</p>", shadowOf(web.view as android.webkit.WebView).lastLoadDataWithBaseURL.data)
        assertDials(machine, R.id.bjt_mechanical_detail_btn_call, "13900000004")

        val goods = open("/appRouter/enterprise/goodsDetail", "id" to "g1")
        assertShows(goods, listOf("螺纹钢 HRB400 Φ16", "4200/吨", "规格参数：牌号、直径、长度", "品牌：柳钢", "店铺：南宁钢材市场",
            "税率：13%", "工程价：4100"), "牌号: HRB400\n直径: 16mm\n长度: 12m\n")
        assertDials(goods, R.id.bjt_enterprise_detail_btn_call, "13900000003")
    }

    @Test
    fun goodsRetryOnceTheBackendIsBackShowsItsCallBar() {
        // Stopping the server first makes the first load fail and show the retry button.
        backend.server.stop()
        val goods = open("/appRouter/enterprise/goodsDetail", "id" to "g1")
        idleUntil { goods.findViewById<View>(R.id.load_view_btn).isShown }
        backend.start()
        // Retrying after the restart loads the record, and the call bar appears.
        goods.findViewById<View>(R.id.load_view_btn).performClick()
        idleUntil { frames(); goods.findViewById<View>(R.id.bjt_enterprise_detail_btn_call).isShown }
    }

    @Test
    fun anUnknownIdShowsTheRetryView() {
        // All three detail routes handle an unknown id the same way: they show the retry view with
        // a message ending in "不存在 (404)".
        for (path in listOf("businessInfo", "mechanicalGoodsDetail", "goodsDetail")) {
            val activity = open("/appRouter/enterprise/$path", "id" to "no-such-id")
            idleUntil { loaded(activity) }
            assertTrue(activity.findViewById<View>(R.id.load_view_btn).isShown)
            assertTrue(shownTexts(activity.window.decorView).any { it.endsWith("不存在 (404)") })
        }
    }
}
