/*
 * Drives the launch screen and the home shell through Robolectric against the local backend server
 * that the Backend rule starts for each test, then checks the activities the app asks to start,
 * the dialogs it shows, what it stores and the views that backend replies fill. Every screen is
 * built through start, which records its controller so that destroy can tear all of them down
 * after the test. nextStarted runs the main looper until an activity start is queued, because some
 * starts follow a backend reply that arrives on another thread. The first two tests leave the
 * consent flag unset to get the first-run dialog; the others that start GuideActivity set it in
 * shared preferences first.
 */
package com.obtaza

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ContentUris
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.obtaza.business.home.HomeActivity
import com.obtaza.business.search.SearchConstructionEnterpriseListActivity
import com.obtaza.business.webview.DsBridgeWebActivity
import com.obtaza.business.webview.WebContainerTest
import com.obtaza.domain.ServerModel
import com.obtaza.util.SharedPreXML
import com.obtaza.util.TencentLocationUtils
import com.obtaza.widget.dialog.CommonDialog
import com.obtaza.widget.dialog.UpdateDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import view.BjtSearchActivity
import java.io.ByteArrayOutputStream
import java.time.Duration

/** The launch screen and the home shell, from the launcher on, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LaunchHomeTest {
    /**
     * A JUnit rule, so a fresh server starts before each test with PermissionCodes.baseUrl pointed
     * at its url, and it is stopped after the test.
     */
    @get:Rule
    val backend = Backend()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every controller built by start, in build order; destroy walks this list after each test.
     */
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** Destroyed after each test, so no screen stays registered on EventBus for the next. */
    @After
    fun destroy() = controllers.forEach { it.destroy() }

    /**
     * Takes the activity through create, start and resume with the optional intent, and keeps its
     * controller so it can be destroyed later.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { controllers += it }.setup().get()

    /**
     * findViewsWithText matches any text that contains the given one, ignoring case, so the list
     * is narrowed to the single exact match; single throws if there is none or more than one.
     */
    private fun press(dialog: Dialog, text: String) =
        ArrayList<View>().also { dialog.window!!.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            .single { (it as TextView).text.toString() == text }.performClick()

    /**
     * Waits up to the ten seconds that idleUntil allows for an activity start to be queued, then
     * removes and returns it; without one it fails with "timed out".
     */
    private fun nextStarted(): Intent {
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    /**
     * With no consent flag stored, GuideActivity shows its dialog at once. Accepting must store
     * the flag, save the ServerModel row with serverId "default", start HomeActivity and finish
     * the guide.
     */
    @Test
    fun firstRunAsksForConsentAndAcceptingGoesHomeWhereTheTickerShowsTheBackendsStatistics() {
        val guide = start(GuideActivity::class.java)
        press(ShadowDialog.getLatestDialog(), "同意")
        val next = nextStarted()
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(guide.isFinishing)
        assertTrue(SharedPreXML(app).getBoolean(PermissionCodes.agreeUserKey, false))
        assertNotNull(LitePal.where("serverId=?", "default").findFirst(ServerModel::class.java))
        val home = start(HomeActivity::class.java, next)
        val ticker = home.findViewById<ViewGroup>(R.id.frag_home_marquee_view_data)
        // The ticker is filled only after the statistics reply arrives, so the looper runs until
        // all seven rows exist; the first row's left text comes from the server's seed data.
        idleUntil { ticker.childCount == 7 }
        assertEquals("机械设备", ticker.getChildAt(0).findViewById<TextView>(R.id.item_home_marquee_tv_left_text).text)
    }

    /**
     * Refusing must finish the guide without queuing any start and must leave the consent flag
     * false.
     */
    @Test
    fun refusingConsentClosesTheApp() {
        val guide = start(GuideActivity::class.java)
        press(ShadowDialog.getLatestDialog(), "拒绝")
        assertTrue(guide.isFinishing)
        assertNull(shadowOf(app).peekNextStartedActivity())
        assertFalse(SharedPreXML(app).getBoolean(PermissionCodes.agreeUserKey, false))
    }

    /**
     * With the flag already set no dialog appears, and the skip button starts HomeActivity
     * straight away, so the queue is read without waiting.
     */
    @Test
    fun aSecondRunSkipsTheDialogAndTheSkipButtonGoesHomeAtOnce() {
        SharedPreXML(app).setBoolean(PermissionCodes.agreeUserKey, true)
        val guide = start(GuideActivity::class.java)
        assertNull(ShadowDialog.getLatestDialog())
        guide.findViewById<View>(R.id.btnBreak).performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(guide.isFinishing)
    }

    @Test
    fun theServerMayOpenTheWebContainerAtItsAddressInsteadOfHome() {
        SharedPreXML(app).setBoolean(PermissionCodes.agreeUserKey, true)
        // The seed is edited before the guide starts, so the version check reads these values; the
        // test expects this applicationId, an empty shop channel and isEnableWeb true to lead to
        // the web container instead of home.
        backend.server.seed().getAsJsonObject("version").apply {
            addProperty("applicationId", "com.obtaza.huawei")
            addProperty("appShopChanel", "")
            addProperty("isEnableWeb", true)
        }
        start(GuideActivity::class.java)
        val next = nextStarted()
        assertEquals(DsBridgeWebActivity::class.java.name, next.component!!.className)
        // The url extra is the server url plus a fixed path, so it follows the random port that
        // the server bound.
        assertEquals(backend.server.url() + "webapp/enteprise", next.getStringExtra("url"))
    }

    /**
     * The first back press shows the toast and opens a two-second window. After sleeping past that
     * window, the second press only opens it again, and a third press inside it finishes the
     * screen.
     */
    @Test
    fun theMineTabSelectsPageTwoAndBackExitsOnlyOnASecondPressWithinTwoSeconds() {
        val home = start(HomeActivity::class.java)
        home.findViewById<View>(R.id.mine_tab).performClick()
        assertEquals(2, home.findViewById<ViewPager2>(R.id.home_viewpager).currentItem)
        assertTrue(home.findViewById<View>(R.id.mine_tab).isSelected)
        assertFalse(home.findViewById<View>(R.id.home_tab).isSelected)

        @Suppress("DEPRECATION") home.onBackPressed()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        Thread.sleep(2100) // the screen reads the wall clock
        @Suppress("DEPRECATION") home.onBackPressed()
        assertFalse(home.isFinishing)
        @Suppress("DEPRECATION") home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun aNewerVersionOnTheBackendOpensTheUpdateDialogAndConfirmingDownloadsAndInstallsIt() {
        // The download goes through MediaStore: a fake provider takes the Downloads insert, and
        // the output stream registered for row 1 captures the bytes, so the file name and content
        // can be checked.
        val media = Robolectric.setupContentProvider(WebContainerTest.MediaStoreFake::class.java, MediaStore.AUTHORITY)
        val saved = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1)
        val apk = ByteArrayOutputStream()
        shadowOf(app.contentResolver).registerOutputStream(saved, apk)
        start(HomeActivity::class.java)
        // The update dialog appears only after the version reply arrives, so the looper runs until
        // it is on top.
        idleUntil { ShadowDialog.getLatestDialog() is UpdateDialog }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("发现新版本 3.2.5", dialog.findViewById<TextView>(R.id.update_title).text)
        dialog.findViewById<View>(R.id.update_confirm).performClick()

        // Confirming downloads the file and then asks to view the saved uri with the
        // package-archive type, which is how Android hands an APK to the installer.
        val install = nextStarted()
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals(saved, install.data)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("bjt_v28.apk", media.rows["1"]!!.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertTrue(apk.toString("UTF-8").startsWith("APK stand-in"))
    }

    /**
     * The home tab strip has three custom tabs. The materials shortcut passes a title, a
     * collection type and a comma-joined tag list to the enterprise list, and the search bar opens
     * BjtSearchActivity.
     */
    @Test
    fun aShortcutOpensTheEnterpriseListWithItsTitleCollectionAndTagsAndTheSearchBoxOpensSearch() {
        val home = start(HomeActivity::class.java)
        val tabs = home.findViewById<TabLayout>(R.id.frag_home_bjt_tab_layout)
        assertEquals(listOf("推荐", "材料", "设备"), (0 until tabs.tabCount).map {
            tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tab_item_tv_name).text.toString()
        })
        home.findViewById<View>(R.id.frag_home_bjt_zcl).performClick()
        val list = nextStarted()
        assertEquals(SearchConstructionEnterpriseListActivity::class.java.name, list.component!!.className)
        assertEquals("找材料", list.getStringExtra("title"))
        assertEquals("en_shop_info", list.getStringExtra("collectionType"))
        assertTrue(list.getStringExtra("tagsList")!!.startsWith("文明施工,钢材市场,"))
        home.findViewById<View>(R.id.frag_home_bjt_cc_search_bar).performClick()
        assertEquals(BjtSearchActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun aGrantedLocationIsStoredWithTheProvinceAndCityCodesOfItsDistrict() {
        // With both location permissions granted and a fix stored in the tencent_location
        // preferences, two seconds of looper time let the screen save the fix again with region
        // codes. They equal the district code 450103 with its last four digits zeroed (450000) and
        // with its last two digits zeroed (450100).
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        app.getSharedPreferences("tencent_location", 0).edit().putString("latitude", "22.81").putString("longitude", "108.37")
            .putString("address", "南宁市青秀区民族大道").putString("cityCode", "450103").apply()
        start(HomeActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val fix = TencentLocationUtils.getLocationInfo(app)!!
        assertEquals("南宁市青秀区民族大道", fix.address)
        assertEquals("450000", fix.provinceCode)
        assertEquals("450100", fix.cityCode)
    }

    /**
     * Without location permission the tip is visible and layered at or above the app bar. Refusing
     * the first CommonDialog leaves the tip shown, and the tip's open button shows a second
     * CommonDialog.
     */
    @Test
    fun withoutLocationTheTipShowsARefusalKeepsItAndItsButtonAsksAgain() {
        val home = start(HomeActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val tip = home.findViewById<View>(R.id.business_no_location_tips_view)
        assertEquals(View.VISIBLE, tip.visibility)
        assertTrue(tip.z >= home.findViewById<View>(R.id.fragm_home_bjt_appbar_Layout).z) // drawn above the app bar
        ShadowDialog.getShownDialogs().filterIsInstance<CommonDialog>().single().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, tip.visibility)
        home.findViewById<View>(R.id.widget_popup_btn_open).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getShownDialogs().filterIsInstance<CommonDialog>().last().isShowing)
        assertEquals(2, ShadowDialog.getShownDialogs().filterIsInstance<CommonDialog>().size)
    }

    @Test
    fun pullToRefreshAsksForTheStatisticsAgainAndBackToTopShowsOnlyWhileTheHeaderIsCollapsed() {
        val home = start(HomeActivity::class.java)
        val ticker = home.findViewById<ViewGroup>(R.id.frag_home_marquee_view_data)
        idleUntil { ticker.childCount == 7 }
        val before = ticker.getChildAt(0)
        // autoRefresh plays the pull animation, so frames advances it inside the wait; a different
        // first ticker child shows that the statistics were fetched and bound again.
        home.findViewById<SmartRefreshLayout>(R.id.rootView).autoRefresh()
        idleUntil { frames(50); ticker.getChildAt(0) !== before }

        val appBar = home.findViewById<AppBarLayout>(R.id.fragm_home_bjt_appbar_Layout)
        val backTop = home.findViewById<View>(R.id.frag_home_switcher_body)
        // Collapsing the app bar without animation shows the back-to-top view. Tapping it scrolls
        // back up, and after a second of frames the view is gone again.
        appBar.setExpanded(false, false)
        frames(100)
        assertEquals(View.VISIBLE, backTop.visibility)
        backTop.performClick()
        frames(1000)
        assertEquals(View.GONE, backTop.visibility)
    }
}
