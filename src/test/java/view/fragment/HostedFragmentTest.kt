package view.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.obtaza.Backend
import com.obtaza.business.mine.UserInfoActivity
import com.obtaza.idleUntil
import com.alibaba.android.arouter.launcher.ARouter
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import signin.SignInActivity

/** Set-up shared by the tests of fragments hosted in a plain activity against the backend stand-in. */
abstract class HostedFragmentTest {
    protected val app = RuntimeEnvironment.getApplication()
    @get:Rule
    val backend = Backend()
    protected val server get() = backend.server
    private val hosts = mutableListOf<ActivityController<AppCompatActivity>>()

    @After
    fun stop() = hosts.forEach { it.pause().stop().destroy() }

    /** The fragment in a plain activity, as HomeActivity hosts its pages. */
    protected fun host(fragment: Fragment): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { hosts.add(it) }
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return controller.get()
    }

    /** The fragment of the route, with its extras. */
    protected fun host(route: String, vararg extras: Pair<String, String>): AppCompatActivity {
        val postcard = ARouter.getInstance().build(route)
        extras.forEach { postcard.withString(it.first, it.second) }
        return host(postcard.navigation() as Fragment)
    }

    /**
     * Renames 13800000000's profile on the server, taps the view that opens the profile editor and
     * answers it OK: the mine header then shows the new name.
     */
    protected fun editProfileAndSeeTheNewName(activity: AppCompatActivity, opener: Int, name: TextView) {
        server.seed().getAsJsonArray("users").map { it.asJsonObject }.first { it["phoneNumber"].asString == "13800000000" }.addProperty("realName", "王芳")
        activity.findViewById<View>(opener).performClick()
        val edit = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(UserInfoActivity::class.java.name, edit.component!!.className)
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, Intent())
        idleUntil { name.text == "王芳" }
    }

    /** A sign-in token of the backend stand-in for the phone. */
    protected fun token(phone: String): String {
        val body = JSONObject().put("phone", phone).put("phoneNumber", phone).toString()
        val signIn = Request.Builder().url(server.url() + SignInActivity.PATH).post(RequestBody.create(MediaType.parse("application/json"), body)).build()
        return OkHttpClient().newCall(signIn).execute().use { JSONObject(it.body()!!.string()).getString("data") }
    }
}
