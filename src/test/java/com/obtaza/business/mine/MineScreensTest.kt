/*
 * Each test signs in over HTTP, stores the returned token with LoginUtil, then opens one account
 * screen of the mine tab by its ARouter route under Robolectric. It checks both what the screen
 * shows and what the server holds afterwards. open turns a route into a built activity by taking
 * the intent the application was asked to start. idleUntil polls a condition while network threads
 * and the main looper advance, and every asynchronous load in these tests relies on it. row and
 * find reach into RecyclerView rows and dialog view trees, so tests can click views the screens
 * create at runtime.
 */
package com.obtaza.business.mine

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import backend.BackendServer
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.alibaba.android.arouter.launcher.ARouter
import com.obtaza.PermissionCodes
import com.obtaza.R
import com.obtaza.util.LoginUtil
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import signin.SignInActivity
import java.time.Duration

/** The mine tab's account screens, opened by their routes as the tab opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MineScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer

    @Before
    fun signIn() {
        // A new server is started before every test. PermissionCodes.baseUrl is pointed at it
        // before any screen opens, so requests built from that base URL reach this server.
        server = BackendServer.start(0)
        PermissionCodes.baseUrl = server.url()
        val signIn = Request.Builder().url(server.url() + SignInActivity.PATH)
            .post(RequestBody.create(MediaType.parse("application/json"), "{\"phone\":\"13800000000\"}")).build()
        // The token is the data string of the JSON answer. A response without a body fails here on
        // !!.
        val token = OkHttpClient().newCall(signIn).execute().use { JSONObject(it.body()!!.string()).getString("data") }
        LoginUtil.saveLogin(app, token, "13800000000")
    }

    @After
    fun stop() = server.stop()

    /** Navigates the route and starts the activity it asked for. */
    private fun open(route: String): Activity {
        // navigation() with no context only asks the application to start the target. Robolectric
        // records that intent instead of launching it, so the intent is taken from the shadow's
        // queue and built by start. A route that starts nothing leaves the queue empty, and the
        // call fails.
        ARouter.getInstance().build(route).navigation()
        return start(shadowOf(app).nextStartedActivity)
    }

    /**
     * Builds the activity class named by the intent's explicit component and drives it through
     * setup(), so its create, start and resume callbacks see the intent's extras. An intent
     * without a component fails on !!.
     */
    private fun start(intent: Intent): Activity = Robolectric.buildActivity(
        Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

    /**
     * Waits up to ten seconds of wall-clock time. Each round sleeps 10 ms so background threads
     * can answer, then advances the main looper 10 ms so their posted callbacks run. The last
     * assertTrue checks once more, so a timeout fails the test instead of returning quietly.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) // bindings rebind on the next frame
        }
        assertTrue(condition())
    }

    /** Lays the list out and gives its row. */
    private fun row(list: RecyclerView, position: Int): View {
        // A measure and layout pass at 1080 by 1920 makes the list create and bind holders for the
        // rows that fit. Without it, findViewHolderForAdapterPosition gives null and the !!
        // throws.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Depth-first, pre-order search that tests the root itself first and returns the first match,
     * or null when no view in the tree passes.
     */
    private fun find(view: View, test: (View) -> Boolean): View? = if (test(view)) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), test) } }

    /**
     * Clicks the button with the confirm label anywhere in the dialog's window, and fails on !! if
     * the dialog has no such button.
     */
    private fun confirm(picker: Dialog) = find(picker.window!!.decorView) { it is Button && it.text == "确定" }!!.performClick()

    /** The profile editor, once the signed-in user's profile is shown. */
    private fun openProfile(): Activity {
        val profile = open("/appRouter/mine/userInfoEdit")
        // Waiting for the name loaded from the server means a test edits a form that is already
        // filled.
        idleUntil { profile.findViewById<EditText>(R.id.user_info_et_name).text.toString() == "李明" }
        return profile
    }

    @Test
    fun profileEditSavesSexBirthdayRegionAndName() {
        val profile = openProfile()
        profile.findViewById<View>(R.id.user_info_ll_sex).performClick()
        val sexPicker = ShadowDialog.getLatestDialog()
        (find(sexPicker.window!!.decorView) { it is NumberPicker } as NumberPicker).value = 1
        // Index 1 is set on the wheel itself before confirming, and the final assertion expects it
        // stored as sex 2.
        confirm(sexPicker)
        profile.findViewById<View>(R.id.user_info_ll_birthday).performClick()
        val datePicker = ShadowDialog.getLatestDialog() as DatePicker
        // The date is chosen by setting the wheel's value before confirming, and 1995, 8, 20 is
        // expected back as 1995-08-20 00:00:00.
        datePicker.wheelLayout.setDefaultValue(DateEntity.target(1995, 8, 20))
        confirm(datePicker)
        profile.findViewById<View>(R.id.user_info_ll_region).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val regions = shadowOf(app).latestPopupWindow.contentView
        idleUntil { (regions.findViewById<RecyclerView>(R.id.region_rv_city).adapter?.itemCount ?: 0) > 1 } // the regions come from the backend
        // Row 1 of the city list and then row 1 of the district list are picked. The province,
        // city and district expected at the end come from the server's region data for those rows.
        row(regions.findViewById(R.id.region_rv_city), 1).performClick()
        row(regions.findViewById(R.id.region_rv_district), 1).performClick()
        regions.findViewById<View>(R.id.region_tv_confirm).performClick()
        profile.findViewById<EditText>(R.id.user_info_et_name).setText("王芳")
        profile.findViewById<View>(R.id.user_info_btn_submit).performClick()
        idleUntil { profile.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(profile).resultCode)
        // Reading back through the app's own API service with blockingFirst checks what the server
        // stored, not what the form shows.
        val saved = ApiClient.getApiService().getUserInfo().blockingFirst().data!!
        assertEquals(listOf<Any?>("王芳", 2, "1995-08-20 00:00:00", "广西壮族自治区", "柳州市", "鱼峰区"),
            listOf(saved.userName, saved.sex, saved.birthdayTime, saved.provinceName, saved.cityName, saved.regionName))
    }

    @Test
    fun profileSubmitWithoutANameShowsTheHintAndSavesNothing() {
        val profile = openProfile()
        // An empty name is refused on the spot. The toast is checked without idling, the screen
        // stays open, and the server keeps the loaded name.
        profile.findViewById<EditText>(R.id.user_info_et_name).setText("")
        profile.findViewById<View>(R.id.user_info_btn_submit).performClick()
        assertEquals("请输入姓名！", ShadowToast.getTextOfLatestToast())
        assertFalse(profile.isFinishing)
        assertEquals("李明", ApiClient.getApiService().getUserInfo().blockingFirst().data!!.userName)
    }

    @Test
    fun collectionsListTheUsersTendersAndATapReachesTheNoticeBody() {
        val collect = open("/appRouter/mine/myCollect")
        val list = collect.findViewById<RecyclerView>(R.id.my_collect_recycler)
        idleUntil { list.adapter!!.itemCount == 2 }
        row(list, 0).performClick()
        // Row taps queue intents just as routes do, so start builds the next screen from the
        // shadow's queue.
        val detail = start(shadowOf(app).nextStartedActivity)
        val notices = detail.findViewById<RecyclerView>(R.id.recommend_detail_recycler)
        idleUntil { notices.adapter!!.itemCount == 2 }
        row(notices, 1).performClick()
        val notice = start(shadowOf(app).nextStartedActivity)
        assertEquals("南宁市青秀区道路改造工程中标候选人公示", notice.findViewById<TextView>(R.id.notice_detail_tv_title).text)
        assertEquals("2024-06-03", notice.findViewById<TextView>(R.id.notice_detail_tv_date).text)
        // The body is read from the WebView's last loadDataWithBaseURL call, so the notice text
        // must reach the WebView as HTML data, not as a page URL.
        val body = shadowOf(find(notice.findViewById(R.id.recommend_detail_body_view)) { it is WebView } as WebView).lastLoadDataWithBaseURL.data
        assertTrue(body, body.contains("第一中标候选人：南宁市政工程集团有限公司。"))
    }

    @Test
    fun settingsLogOutClearsTheTokenAnswersOkAndTheMineTabShowsTheGuest() {
        // The mine fragment is hosted in a bare AppCompatActivity at android.R.id.content and
        // committed with commitNow, so its views exist before the name is looked up.
        val tab = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        tab.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ARouter.getInstance().build("/appRouter/home/bjtMineFragment").navigation() as Fragment).commitNow()
        val name = tab.findViewById<TextView>(R.id.mine_head_tv_name)
        // The test waits for the signed-in name first, so the guest label checked later is a
        // change the fragment made itself when the settings screen logged out.
        idleUntil { name.text == "李明" }
        val setting = open("/appRouter/mine/setting")
        setting.findViewById<View>(R.id.setting_cl_login_out).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog's positive button logs out. idle() then runs every pending main-looper task,
        // so the logout and the fragment's update finish before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(LoginUtil.isLogin())
        assertEquals(Activity.RESULT_OK, shadowOf(setting).resultCode)
        assertTrue(setting.isFinishing)
        // The same TextView, in a fragment that was never recreated, now shows the guest label.
        assertEquals("登录/注册", name.text)
    }

    @Test
    fun feedbackWithCheckedTypeIsStoredByTheBackend() {
        val feedBack = open("/appRouter/mine/feedBack")
        val types = feedBack.findViewById<RecyclerView>(R.id.feed_back_rv_types)
        idleUntil { types.adapter?.itemCount == 4 }
        (row(types, 1) as ViewGroup).getChildAt(0).performClick()
        // The first child of row 1 was clicked to check the second type, so the stored types array
        // holds that single entry.
        feedBack.findViewById<EditText>(R.id.feed_back_et_content).setText("搜索结果偶尔为空")
        feedBack.findViewById<View>(R.id.feed_back_btn_submit).performClick()
        idleUntil { feedBack.isFinishing }
        // single() also fails if the server stored no feedback or more than one.
        val stored = server.feedbacks().single()
        assertEquals("搜索结果偶尔为空", stored.get("content").asString)
        assertEquals("[\"数据有误\"]", stored.get("types").toString())
        // The phone comes from the login saved before the test, not from anything typed on the
        // screen.
        assertEquals("13800000000", stored.get("phone").asString)
    }
}
