package view.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import api.ApiClient
import backend.BackendServer
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.obtaza.PermissionCodes
import com.obtaza.R
import com.obtaza.util.LoginUtil
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import signin.SignInActivity
import java.io.File
import java.time.Duration

/** The home listing, sort and mine tabs, got by their routes and hosted in an activity, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BjtTabsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer
    private val hosts = mutableListOf<ActivityController<AppCompatActivity>>()

    @Before
    fun startServer() {
        server = BackendServer.start(0)
        PermissionCodes.baseUrl = server.url()
    }

    @After
    fun stop() {
        hosts.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    /** The fragment of the route, with its extras, in a plain activity as HomeActivity hosts its pages. */
    private fun host(route: String, vararg extras: Pair<String, String>): AppCompatActivity {
        val postcard = ARouter.getInstance().build(route)
        extras.forEach { postcard.withString(it.first, it.second) }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { hosts.add(it) }
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, postcard.navigation() as Fragment).commitNow()
        return controller.get()
    }

    /** Lets the main looper run until the condition holds (the backend answers on other threads). */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    /** A sign-in token of the backend stand-in for the phone. */
    private fun token(phone: String): String {
        val body = JSONObject().put("phone", phone).put("phoneNumber", phone).toString()
        val signIn = Request.Builder().url(server.url() + SignInActivity.PATH).post(RequestBody.create(MediaType.parse("application/json"), body)).build()
        return OkHttpClient().newCall(signIn).execute().use { JSONObject(it.body()!!.string()).getString("data") }
    }

    @Test
    fun mineHeaderOffersSignInAndThenShowsTheUsersNameAndPhone() {
        val activity = host("/appRouter/home/bjtMineFragment")
        val name = activity.findViewById<TextView>(R.id.mine_head_tv_name)
        assertEquals("登录/注册", name.text)
        activity.findViewById<View>(R.id.frag_bjt_mine_head_body_cl).performClick()
        val signIn = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(SignInActivity::class.java.name, signIn.component!!.className)
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, Intent().putExtra(SignInActivity.EXTRA_TOKEN, token("13800000000")))
        idleUntil { name.text == "李明" }
        assertEquals("13800000000", activity.findViewById<TextView>(R.id.mine_head_tv_name_tip).text)
    }

    @Test
    fun avatarPickedFromTheGalleryIsUploadedAndSavedAsTheProfilesHeadPortrait() {
        LoginUtil.saveLogin(app, token("13800000000"), null)
        val activity = host("/appRouter/home/bjtMineFragment")
        idleUntil { activity.findViewById<TextView>(R.id.mine_head_tv_name).text == "李明" }
        activity.findViewById<View>(R.id.mine_head_iv_avatar).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // PictureSelector takes no tap in its first 600 ms
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.item_popupwindows_Photo).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        val photo = File(app.cacheDir, "avatar.png")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picked = arrayListOf(LocalMedia.generateLocalMedia(app, photo.path))
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked))
        var headPortrait = ""
        idleUntil {
            headPortrait = ApiClient.getApiService().getUserInfo().blockingFirst().data!!.headPortrait.orEmpty()
            headPortrait.contains("files/upload/")
        }
        val served = OkHttpClient().newCall(Request.Builder().url(headPortrait).build()).execute().use { it.body()!!.bytes() }
        assertArrayEquals(photo.readBytes(), served)
    }
}
