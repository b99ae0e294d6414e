/*
 * Runs the search list screens through one shared script, pagesAndFilters, then checks each
 * screen's own extras: titles, the empty view, a routed key or query parameters, and the
 * back-to-top card. The script controls the backend four ways: server.stop and backend.start take
 * it down and bring it back, offline makes requests fail for one block, and Stalled supplies a
 * base URL whose requests stay unanswered. PermissionCodes.baseUrl is switched to Stalled's URL
 * and back. rows reads the text view given by rowText from each laid-out row, and news-style
 * screens pass their own id. The last test covers the news detail's error, retry and unknown-id
 * paths.
 */
package com.obtaza.business.search

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.obtaza.BackendScreenTest
import com.obtaza.PermissionCodes
import com.obtaza.Stalled
import com.obtaza.frames
import com.obtaza.offline
import com.obtaza.R
import com.obtaza.business.home.HomeBbtPageDetailActivity
import com.obtaza.widget.ClearEditText
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The search list screens and the news detail, opened by their routes against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchListScreensTest : BackendScreenTest() {
    /**
     * The text view that rows reads by default: the enterprise row title.
     */
    private val rowTitle = R.id.item_construction_enterprise_tv_title

    private fun route(path: String): Postcard = ARouter.getInstance().build(path)

    /**
     * What every list screen does: opened while the backend is down it shows the error view, whose
     * retry loads page 1 (20 rows) once the backend is up; a load-more that fails asks for page 2
     * again, which load-more appends (total rows); the search key and pull-to-refresh go back to
     * page 1, after which load-more still works; typing a keyword reloads only its matches, and a
     * load-more still unanswered then fails later without covering them.
     */
    private fun <T : Activity> pagesAndFilters(
        postcard: Postcard, total: Int, keyword: String?, matches: List<String>, rowText: Int = rowTitle
    ): T {
        // The server is stopped before the screen opens, so the first load fails into the error
        // view. backend.start brings it back for the retry.
        server.stop()
        val activity = open<T>(postcard)
        waitFor("the error view") { loadViewMessage(activity) == "网络连接失败 (1002)" }
        backend.start()
        activity.findViewById<View>(R.id.load_view_btn).performClick()
        val list = activity.find<RecyclerView>()
        waitFor("page 1") { rows(list, rowText).size == 20 }
        val refresh = activity.find<SmartRefreshLayout>()
        offline {
            // autoLoadMore returns false when the layout cannot start a load-more, so waitFor
            // keeps asking until one starts. Inside offline that load-more fails, and
            // RefreshState.None marks it as over.
            waitFor("a load-more to start") { refresh.autoLoadMore() }
            waitFor("the load-more to fail") { refresh.state == RefreshState.None }
        }
        // With total 21, page 2 adds the one row beyond the first 20.
        fun pageTwo() {
            waitFor("a load-more to start") { refresh.autoLoadMore() }
            waitFor("page 2 appended") { rows(list, rowText).size == total }
        }
        pageTwo()
        if (keyword != null) {
            // Sends the keyboard's search action with the text unchanged, which reloads page 1.
            activity.find<ClearEditText>().onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            waitFor("page 1 searched again") { rows(list, rowText).size == 20 }
            pageTwo()
        }
        waitFor("a refresh to start") { refresh.autoRefresh() }
        waitFor("page 1 again") { rows(list, rowText).size == 20 }
        pageTwo()
        if (keyword != null) {
            // Stalled is closed when the block ends.
            Stalled().use { stalled ->
                PermissionCodes.baseUrl = stalled.url
                // The base URL points at Stalled only until its load-more is in flight, which the
                // Loading state shows. The keyword search after the switch back goes to the real
                // server.
                waitFor("a load-more to start") { refresh.autoLoadMore() }
                waitFor("its request") { refresh.state == RefreshState.Loading }
                PermissionCodes.baseUrl = server.url()
                activity.find<ClearEditText>().setText(keyword)
                waitFor("the rows $matches") { rows(list, rowText) == matches }
            }
            repeat(20) { Thread.sleep(10); frames() } // time for the load-more's failure to come back
            // The late failure of that load-more must neither show the error view nor replace the
            // matched rows.
            assertNull(loadViewMessage(activity))
            assertEquals(matches, rows(list, rowText))
        }
        return activity
    }

    /**
     * A keyword with no matches leads to the empty view.
     */
    private fun typeAndSeeEmptyView(activity: Activity) {
        activity.find<ClearEditText>().setText("无此记录")
        waitFor("the empty view") { loadViewMessage(activity) == "暂无数据" }
    }

    @Test
    fun creditScoresPageFilterEmptyViewAndBackToTop() {
        val activity = pagesAndFilters<EnterpriseCreditScoreListActivity>(route("/appRouter/search/enterpriseCreditScore"),
            21, "南宁", listOf("南宁市政工程集团有限公司", "南宁城建工程有限公司"))
        assertEquals("企业信用分", activity.findViewById<TextView>(R.id.textCenterTitle).text)
        typeAndSeeEmptyView(activity)
        // Clearing the keyword reloads page 1 before the scroll.
        activity.find<ClearEditText>().setText("")
        val list = activity.find<RecyclerView>()
        waitFor("page 1") { rows(list, rowTitle).size == 20 }
        val top = activity.findViewById<View>(R.id.construction_enterprise_top)
        // Scrolling 3000 px down shows the back-to-top card. Clicking the card scrolls back to the
        // top and hides it.
        list.scrollBy(0, 3000)
        waitFor("the back-to-top card") { top.visibility == View.VISIBLE }
        top.performClick()
        waitFor("the list back at its top") { top.visibility == View.GONE }
    }

    @Test
    fun recordEnterprisesNearestFirstFilterAndEmptyView() {
        val activity = pagesAndFilters<EnterpriseRecordListActivity>(route("/appRouter/search/enterpriseRecord"),
            21, "柳州", listOf("柳州宏盛建设有限公司", "柳州恒达建筑有限公司"))
        typeAndSeeEmptyView(activity)
    }

    @Test
    fun constructionEnterprisesByCollectionTagsAndTitle() {
        val activity = pagesAndFilters<SearchConstructionEnterpriseListActivity>(route("/appRouter/search/enterpriseConstruction"),
            21, "南宁", listOf("南宁市政工程集团有限公司", "南宁建安工程有限公司"))
        assertEquals("建设工程企业", activity.findViewById<TextView>(R.id.textCenterTitle).text)
        typeAndSeeEmptyView(activity)
        // The sort tab's entries: tags joined with ", ", and removeTags given as a query string.
        val fleet = open<Activity>(ARouter.getInstance().build(Uri.parse("/appRouter/search/enterpriseConstruction?title=找车队" +
            "&collectionType=logisticsCompany&tagsList=租赁站点, 设备出租, 运输代理, 物流公司, 物流车队")))
        assertEquals("找车队", fleet.findViewById<TextView>(R.id.textCenterTitle).text)
        waitFor("the fleet rows") { rows(fleet.find(), rowTitle) == listOf("南宁顺通物流有限公司") }
        val teams = open<Activity>(ARouter.getInstance().build(Uri.parse("/appRouter/search/enterpriseConstruction?title=劳务队伍" +
            "&collectionType=recruitCompanyTeamCollection&removeTags=true")))
        waitFor("the team rows") { rows(teams.find(), rowTitle) == listOf("广西安泰建筑劳务有限公司") }
    }

    @Test
    fun integrityRecordsPageFilterAndEmptyView() {
        // Two records share one name, and both rows are expected, so duplicates are listed, not
        // merged.
        val activity = pagesAndFilters<SearchIntegrityListActivity>(route("/appRouter/search/enterpriseIntegrity"),
            21, "华信", listOf("广西华信建设工程有限公司", "广西华信建设工程有限公司"))
        typeAndSeeEmptyView(activity)
    }

    @Test
    fun personsPageFilterEmptyViewAndRoutedKey() {
        val activity = pagesAndFilters<SearchPersonListActivity>(route("/appRouter/search/personList"),
            21, "张", listOf("张伟", "张敏", "张磊", "张晓东", "张丽"))
        typeAndSeeEmptyView(activity)
        // A routed key fills the search field and filters the first load.
        val byKey = open<Activity>(route("/appRouter/search/personList").withString("key", "王"))
        assertEquals("王", byKey.find<ClearEditText>().text.toString())
        waitFor("the rows of the routed key") { rows(byKey.find(), rowTitle) == listOf("王芳") }
    }

    @Test
    fun projectsPageFilterRoutedKeyAndEmptyView() {
        val activity = pagesAndFilters<SearchProjectListActivity>(route("/appRouter/search/projectList"),
            21, "青秀", listOf("南宁市青秀区保障性住房项目"))
        typeAndSeeEmptyView(activity)
        val byKey = open<Activity>(route("/appRouter/search/projectList").withString("key", "柳州"))
        waitFor("the rows of the routed key") { rows(byKey.find(), rowTitle) == listOf("柳州市柳东新区道路工程", "柳州市城区管网改造工程") }
    }

    @Test
    fun siKuPolicyRowOpensItsArticleAndDepartmentFileRowsDoNot() {
        val newsTitle = R.id.item_home_page_list_tv_title
        // A null keyword skips the search and stalled load-more parts of the script. Rows are read
        // from the news row title.
        val policies = pagesAndFilters<SiKuEnterpriseListActivity>(route("/appRouter/search/sikuEnterpriseList"),
            21, null, emptyList(), newsTitle)
        assertEquals("四库专查", policies.findViewById<TextView>(R.id.textCenterTitle).text)
        val list = policies.find<RecyclerView>()
        assertEquals("广西壮族自治区建筑市场管理条例", rows(list, newsTitle)[0])
        clickRow(list, 0)
        // Tapping a policy row starts the article detail, which then loads its own content.
        val detail = started<HomeBbtPageDetailActivity>()
        waitFor("the article") { detail.findViewById<TextView>(R.id.tv_title).text == "广西壮族自治区建筑市场管理条例" }
        assertEquals("相关规章", detail.findViewById<TextView>(R.id.toolbar_title).text)
        assertTrue(articleBody(detail).contains("本条例适用于本自治区行政区域内的建筑市场活动"))
        // The home page opens type 1 (department files) with its own title; their rows open nothing.
        val files = open<Activity>(route("/appRouter/search/sikuEnterpriseList").withString("title", "查诚信").withInt("type", 1))
        assertEquals("查诚信", files.findViewById<TextView>(R.id.textCenterTitle).text)
        waitFor("the department files") { rows(files.find(), newsTitle) == listOf("关于推进建筑业高质量发展的意见", "建筑工人实名制管理办法") }
        clickRow(files.find(), 0)
        // Tapping a department-file row queued no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun newsDetailRetryShowsTheArticleAndAnUnknownIdShowsTheErrorView() {
        // With the server down, the detail screen shows its own error text, which differs from the
        // list screens'.
        server.stop()
        val detail = open<HomeBbtPageDetailActivity>(route("/appRouter/home/news/detail").withString("id", "n4"))
        waitFor("the error view") { loadViewMessage(detail) == "加载失败" }
        backend.start()
        detail.findViewById<View>(R.id.load_view_btn).performClick()
        // Retry after backend.start loads the article, and isShown waits until the title is
        // visible.
        waitFor("the article") { detail.findViewById<View>(R.id.tv_title).isShown }
        assertEquals("关于推进建筑业高质量发展的意见", detail.findViewById<TextView>(R.id.tv_title).text)
        assertEquals("住房和城乡建设部", detail.findViewById<TextView>(R.id.tv_data_source).text)
        assertTrue(articleBody(detail).contains("推动建筑业工业化"))
        val unknown = open<HomeBbtPageDetailActivity>(route("/appRouter/home/news/detail").withString("id", "no-such-doc"))
        // An unknown id also ends in the error view, and a toast reports the failure.
        waitFor("the error view") { loadViewMessage(unknown) == "加载失败" }
        assertEquals("数据加载失败：资讯不存在", ShadowToast.getTextOfLatestToast())
    }

    /** The HTML the article's WebView was given. */
    private fun articleBody(detail: Activity): String =
        shadowOf(findIn<WebView>(detail.findViewById(R.id.web_container))!!).lastLoadDataWithBaseURL.data
}
