/*
 * Hosts the other home variant's fragments in activities through HostedFragmentTest and checks
 * them against the server's seed data: the search home, a news list, the tender list and the mine
 * page. Lists fill from replies that arrive on other threads, so each check waits through
 * idleUntil, and pulls or load-mores run inside frames so that their animations advance. Some
 * tests edit the seed arrays before or between loads to change what the next request returns.
 * offline points the app at a closed port so that one page fails.
 */
package com.obtaza.business.home

import com.obtaza.frames
import com.obtaza.idleUntil
import com.obtaza.offline
import android.content.DialogInterface
import android.os.Looper
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.obtaza.R
import com.obtaza.business.mine.MineFragment
import com.obtaza.business.mine.UserAgreementSpan
import com.obtaza.business.search.SearchPersonListActivity
import com.obtaza.business.webview.DsBridgeWebActivity
import com.obtaza.util.LoginUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import signin.SignInActivity
import view.fragment.HostedFragmentTest

/** The other home variant's parts (search home, news tab, tenders, mine), each hosted in an activity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeBbtFragmentsTest : HostedFragmentTest() {

    /** The text of each row, after a layout tall enough for them all. */
    private fun rows(list: RecyclerView, textId: Int): List<String> {
        // Measures and lays out the list at 1080 by 5000 so every row gets a bound holder;
        // findViewHolderForAdapterPosition returns null for any row that was not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(textId).text.toString() }
    }

    @Test
    fun searchBarInPeopleModeOpensThePeopleListWithTheTypedKeyAndTheNewsTabsFollowTheTitles() {
        val activity = host(HomeBbtFragment.newInstance(""))
        // The page is ready once its banner image view exists.
        idleUntil { activity.findViewById<View>(R.id.banner_iv) != null }
        activity.findViewById<View>(R.id.frag_home_bbt_tv_search_sub2).performClick()
        // The key is typed with spaces around it, and the started screen is expected to receive it
        // trimmed.
        activity.findViewById<EditText>(R.id.frag_home_bbt_et_search).setText(" 张伟 ")
        activity.findViewById<View>(R.id.frag_home_bbt_btn_search).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SearchPersonListActivity::class.java.name, started.component!!.className)
        assertEquals("张伟", started.getStringExtra("key"))
        val tabs = activity.findViewById<TabLayout>(R.id.frag_home_bbt_tab_layout)
        // The tab strip has eight tabs, and the third one is titled 法律.
        assertEquals(8, tabs.tabCount)
        assertEquals("法律", tabs.getTabAt(2)!!.text)
    }

    @Test
    fun newsTabListsTheSeedNewsOfItsTypeAndATapOpensTheArticle() {
        val activity = host(HomeBbtPageListFragment.newInstance("行政法规"))
        val list = activity.findViewById<RecyclerView>(R.id.page_recycler_view)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("建设工程质量管理条例", "建设工程安全生产管理条例"), rows(list, R.id.item_home_page_list_tv_title))
        // Taps the second row; the article screen must receive that row's id, n2.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(HomeBbtPageDetailActivity::class.java.name, started.component!!.className)
        assertEquals("n2", started.getStringExtra("id"))
    }

    @Test
    fun tenderListShowsTheProvincesSeedTendersWithTheTotalAndTheNoLocationTip() {
        val activity = host(BusinessFragment.newInstance(""))
        val list = activity.findViewById<RecyclerView>(R.id.business_recycler_view)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("南宁市青秀区道路改造工程施工招标", "柳州市第三中学教学楼建设工程监理招标", "南宁市西乡塘区污水管网工程招标"), rows(list, R.id.item_home_list_tv_title))
        // The total line counts the three seed tenders.
        assertEquals("智能推荐3条标讯", activity.findViewById<TextView>(R.id.business_sb_total_count).text.toString())
        val tip = activity.findViewById<View>(R.id.business_no_location_tips_view)
        assertEquals(View.VISIBLE, tip.visibility)
        // The tip's close button hides it.
        activity.findViewById<View>(R.id.widget_popup_iv_close).performClick()
        assertEquals(View.GONE, tip.visibility)
    }

    @Test
    fun tenderListReloadsOnEachPullDownUntilTheEmptyView() {
        val activity = host(BusinessFragment.newInstance(""))
        val list = activity.findViewById<RecyclerView>(R.id.business_recycler_view)
        val refresh = list.parent as SmartRefreshLayout // the load view's frame took the layout's id
        idleUntil { (list.adapter?.itemCount ?: 0) == 3 }
        // The server reads this same seed array, so each removal changes the next reply: three
        // rows, then two, then one, then none.
        val tenders = server.seed().getAsJsonArray("tenders")
        for (shown in listOf(2, 1)) {
            tenders.remove(0)
            // autoRefresh returns false while the previous refresh is still finishing, so it is
            // retried between frames until it starts.
            idleUntil { frames(); refresh.autoRefresh() }
            idleUntil { frames(); list.adapter!!.itemCount == shown }
        }
        tenders.remove(0)
        idleUntil { frames(); refresh.autoRefresh() }
        val message = activity.findViewById<TextView>(R.id.load_view_message)
        // With no tenders left, the load view covers the list with its empty message.
        idleUntil { frames(); message.isShown && message.text.toString() == "暂无数据" }
    }

    /** Page 2 fails while the network is down; the next load-more asks for it again. */
    private fun loadMoreAfterAFailure(list: RecyclerView, total: Int) {
        val refresh = list.parent as SmartRefreshLayout
        // While offline the load-more fails, and the layout returns to the None state without
        // adding rows.
        offline {
            idleUntil { frames(); refresh.autoLoadMore() }
            idleUntil { frames(); refresh.state == RefreshState.None }
        }
        // Back online, the next load-more asks for the same page, and the missing row appears.
        idleUntil { frames(); refresh.autoLoadMore() }
        idleUntil { frames(); list.adapter!!.itemCount == total }
    }

    @Test
    fun tenderAndNewsListsLoadAFailedPageAgainAndAnEmptyNewsTypeShowsTheEmptyView() {
        val tenders = server.seed().getAsJsonArray("tenders")
        // Eighteen copies bring the three seed tenders to 21, so the first page holds 20 and the
        // second page holds the last one.
        repeat(18) { tenders.add(tenders[0].deepCopy()) }
        val business = host(BusinessFragment.newInstance("")).findViewById<RecyclerView>(R.id.business_recycler_view)
        idleUntil { (business.adapter?.itemCount ?: 0) == 20 }
        loadMoreAfterAFailure(business, 21)
        val news = host(HomeBbtPageListFragment.newInstance("相关规章")).findViewById<RecyclerView>(R.id.page_recycler_view)
        // This news type is also expected to hold 21 items: 20 on the first page and one on the
        // second.
        idleUntil { (news.adapter?.itemCount ?: 0) == 20 }
        loadMoreAfterAFailure(news, 21)
        // A type with no seed news shows the empty message.
        val empty = host(HomeBbtPageListFragment.newInstance("无此类型")).findViewById<TextView>(R.id.load_view_message)
        idleUntil { empty.isShown && empty.text.toString() == "暂无数据" }
    }

    @Test
    fun mineFragmentReloadsAfterTheProfileEditorAndLogsOutAfterConfirming() {
        // Logged in with a token for this number, the page loads the profile name from the server.
        LoginUtil.saveLogin(app, token("13800000000"), null)
        val activity = host(MineFragment.newInstance(""))
        val name = activity.findViewById<TextView>(R.id.mine_head_tv_name)
        idleUntil { name.text == "李明" }
        editProfileAndSeeTheNewName(activity, R.id.mine_head_iv_avatar, name)
        activity.findViewById<View>(R.id.mine_btn_login_out).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming logout clears the login; the header then invites sign-in, and the logout
        // button is gone.
        idleUntil { !LoginUtil.isLogin() }
        assertEquals("登录/注册", name.text)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.mine_btn_login_out).visibility)

        val at = IntArray(2).also { name.getLocationInWindow(it) } // a tap on 登录/注册 opens the sign-in
        // A down and an up at the name's window position make a tap through the whole view tree
        // instead of performClick on one view.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + 1f, at[1] + 1f, 0)) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SignInActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        // The privacy text carries exactly one UserAgreementSpan, and clicking it opens the web
        // container with the user-agreement title.
        val link = activity.findViewById<TextView>(R.id.mine_tv_privacy_agreement)
        (link.text as Spanned).getSpans(0, link.text.length, UserAgreementSpan::class.java).single().onClick(link)
        val web = shadowOf(app).nextStartedActivity
        assertEquals(DsBridgeWebActivity::class.java.name, web?.component?.className)
        assertEquals("用户协议", web.getStringExtra("title"))
    }
}
