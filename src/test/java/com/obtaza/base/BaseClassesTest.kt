/*
 * Checks what the page base classes give every screen: the load view and confirm dialog, using
 * ScanActivity as the page; the permission flow ending in onPermissionSuccess or onPermissionFail,
 * using PermissionPage; and sign-in from a bare BaseFragment through SignInActivity. Robolectric
 * records permission requests and activity results but does not deliver them, so those two tests
 * pass the answers back by hand. The sign-in test starts its own server and restores baseUrl
 * afterwards, because it does not use the Backend rule.
 */
package com.obtaza.base

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.obtaza.PermissionCodes
import com.obtaza.R
import com.obtaza.business.scan.ScanActivity
import com.obtaza.domain.MessageEvent
import com.obtaza.util.EventCode
import com.obtaza.util.LoginUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import signin.SignInActivity
import helpers.startActivity

/** What the base classes give every page: load view, confirm dialog, permissions, sign-in. */
@RunWith(RobolectricTestRunner::class)
class BaseClassesTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps the positive button of the dialog on top. */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the queued main-looper work so that the dialog's click handling has finished before
        // the test checks the result.
        idle()
    }

    @Test
    fun pageShowsAndHidesLoadViewAndConfirmDialog() {
        val page = Robolectric.buildActivity(ScanActivity::class.java).setup().get()
        val content = page.findViewById<View>(R.id.textTips)
        // Code 200 shows the empty message and hides the content, 500 puts the failure text in the
        // same view, and dismissEmptyView shows the content again.
        page.showEmpty(content, 200)
        val message = page.findViewById<TextView>(R.id.load_view_message)
        assertEquals("暂无数据" to View.GONE, message.text.toString() to content.visibility)
        page.showEmpty(content, 500)
        assertEquals("加载失败", message.text.toString())
        page.dismissEmptyView()
        assertEquals(View.VISIBLE to false, content.visibility to message.isShown)

        var answer = -1
        // Pressing the positive button must hand 1 to the callback and close the dialog.
        page.showConfirmDialog("提示", "确定离开吗", "", "") { answer = it }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        confirm()
        assertEquals(1 to false, answer to dialog.isShowing)
    }

    /**
     * A minimal page on the toolbar layout that records each permission callback together with its
     * request code.
     */
    class PermissionPage : MyBaseActivity() {
        val answers = mutableListOf<String>()
        override fun setLayoutId() = R.layout.include_toolbar
        override fun initView(savedInstanceState: android.os.Bundle?) {}
        override fun onPermissionSuccess(requestCode: Int) { answers += "granted $requestCode" }
        override fun onPermissionFail(requestCode: Int) { answers += "refused $requestCode" }
    }

    @Test
    fun permissionAnswersReachTheirCallbacksWithTheirCode() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val page = Robolectric.buildActivity(PermissionPage::class.java).setup().get()
        // Camera is granted beforehand and fine location is denied, so code 7 is expected to end
        // granted and code 8 refused.
        for ((code, permission) in listOf(7 to Manifest.permission.CAMERA, 8 to Manifest.permission.ACCESS_FINE_LOCATION)) {
            page.needPermissionV2("权限", "需要权限", code, permission)
            confirm()
            // The system is asked only for what is not granted yet; it answers as Robolectric's grants say.
            shadowOf(page).lastRequestedPermission?.let { request ->
                val results = request.requestedPermissions.map { app.checkSelfPermission(it) }.toIntArray()
                // The answers come from Robolectric's grants, checked permission by permission, in
                // the order they were requested.
                page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
                idle()
            }
        }
        assertEquals(listOf("granted 7", "refused 8"), page.answers)
    }

    /**
     * A bare BaseFragment, here only to reach navigateToLogin.
     */
    class SignInPage : BaseFragment() {
        override fun setLayoutId() = R.layout.include_toolbar
        override fun initView(rootView: View) {}
    }

    /**
     * EventBus subscriber that collects the code of every MessageEvent posted while it is
     * registered.
     */
    class Events {
        val codes = mutableListOf<Int>()
        @Subscribe
        fun on(event: MessageEvent) { codes += event.code }
    }

    @Test
    fun aFragmentWithoutItsActivityStartsNothing() {
        // A fragment that was never attached has no activity, so the startActivity helper must
        // start nothing and must not throw.
        androidx.fragment.app.Fragment().startActivity(ScanActivity::class.java)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun signInStoresTheTokenAndPostsLoginStatusChange() {
        val server = BackendServer.start(0)
        val address = PermissionCodes.baseUrl
        PermissionCodes.baseUrl = server.url()
        val events = Events().also { EventBus.getDefault().register(it) }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = SignInPage()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        try {
            page.navigateToLogin()
            val request = shadowOf(host).nextStartedActivityForResult
            val signIn = Robolectric.buildActivity(SignInActivity::class.java, request.intent).setup().get()
            // The sign-in form is found by position: its first child takes the phone number and
            // its second submits.
            val form = signIn.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
            (form.getChildAt(0) as EditText).setText("13800001234")
            (form.getChildAt(1) as Button).performClick()
            val deadline = System.currentTimeMillis() + 10_000
            // Sign-in answers on other threads, so the looper is idled until the screen finishes
            // or ten seconds pass.
            while (!signIn.isFinishing && System.currentTimeMillis() < deadline) { Thread.sleep(10); idle() }
            assertEquals(Activity.RESULT_OK, shadowOf(signIn).resultCode)
            // The result is handed to the host by hand; after that the token must be stored, the
            // phone number saved, and exactly one LOGIN_STATUS_CHANGE event posted.
            shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(signIn).resultIntent)
            assertTrue(LoginUtil.isLogin())
            assertEquals("13800001234", LoginUtil.getUserInfoLogin(app)!!["phoneNumber"])
            assertEquals(listOf(EventCode.LOGIN_STATUS_CHANGE), events.codes)
        } finally {
            EventBus.getDefault().unregister(events)
            PermissionCodes.baseUrl = address
            server.stop()
        }
    }
}
