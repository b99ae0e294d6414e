package com.obtaza.business.webview

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.DialogInterface
import android.database.Cursor
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import java.io.ByteArrayOutputStream
import org.robolectric.shadows.ShadowDialog
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import backend.BackendServer
import com.alibaba.android.arouter.launcher.ARouter
import com.obtaza.PermissionCodes
import com.obtaza.R
import com.obtaza.business.scan.ScanActivity
import com.obtaza.domain.MessageEvent
import com.obtaza.util.EventCode
import com.obtaza.util.LoginUtil
import java.net.URLDecoder
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.After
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
import org.robolectric.shadows.ShadowWebView

/** The web container opened by its route against the backend stand-in, and the page's bridge calls. */
@RunWith(RobolectricTestRunner::class)
class WebContainerTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer
    private lateinit var controller: ActivityController<DsBridgeWebActivity>
    private lateinit var page: DsBridgeWebActivity

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) { Thread.sleep(10); idle() }
    }

    /** The system WebView under the X5 one, where the bridge and the page's script live. */
    private fun web(): ShadowWebView = shadowOf(page.mWebView.view as android.webkit.WebView)

    @Before
    fun open() {
        server = BackendServer.start(0)
        PermissionCodes.baseUrl = server.url()
        ARouter.getInstance().build(Uri.parse("/appRouter/other/dsBridgeWeb").buildUpon().appendQueryParameter("url", server.url() + "webapp/enteprise")
            .appendQueryParameter("title", "企业服务").appendQueryParameter("showNav", "true").build()).navigation()
        controller = Robolectric.buildActivity(DsBridgeWebActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        page = controller.get()
        waitFor { runCatching { page.mWebView }.isSuccess }
    }

    @After
    fun close() {
        controller.pause().stop().destroy()
        server.stop()
    }

    /** Calls the bridge as the page's dsbridge script does and returns the answer handed back to it. */
    private fun call(method: String, data: Any?): Any? {
        val before = web().lastEvaluatedJavascript
        val bridge = web().getJavascriptInterface("_dsbridge")
        val args = JSONObject().put("data", data ?: JSONObject.NULL).put("_dscbstub", "cb").toString()
        bridge.javaClass.getMethod("call", String::class.java, String::class.java).apply { isAccessible = true }.invoke(bridge, method, args)
        waitFor { web().lastEvaluatedJavascript != before }
        val script = web().lastEvaluatedJavascript ?: return null
        return JSONObject(URLDecoder.decode(script.substringAfter("decodeURIComponent(\"").substringBefore("\")"), "UTF-8")).opt("data")
    }

    @Test
    fun opensByRouteLoadsThePageUnderItsTitleBar() {
        assertEquals(server.url() + "webapp/enteprise", web().lastLoadedUrl)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.titleBar).visibility)
        assertEquals("企业服务", page.findViewById<android.widget.TextView>(R.id.toolbar_title).text)
    }

    @Test
    fun saveFileDownloadsIntoDownloadsAndAnswersTheOutcome() {
        val media = Robolectric.setupContentProvider(MediaStoreFake::class.java, MediaStore.AUTHORITY)
        val file = ByteArrayOutputStream()
        shadowOf(app.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), file)
        val saved = call("saveFile", JSONObject().put("fileUrl", server.url() + "files/企业资质说明.txt").put("fileName", "企业资质说明.txt")) as JSONObject
        assertEquals(true, saved.get("isSuccess"))
        assertEquals("保存成功！", saved.get("msg"))
        assertEquals("Download/SampleApp", media.rows["1"]!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertTrue(file.toString("UTF-8").startsWith("建筑业企业资质分为"))
        val noName = call("saveFile", JSONObject().put("fileUrl", server.url() + "files/企业资质说明.txt").put("fileName", "")) as JSONObject
        assertEquals(false, noName.get("isSuccess"))
        assertEquals("保存失败：文件名为空", noName.get("msg"))
    }

    @Test
    fun ajaxProxyAnswersTheBackendsResponse() {
        val request = JSONObject().put("url", server.url() + "api/app/version/getNewVersion").put("method", "POST")
            .put("headers", JSONObject().put("Content-Type", "application/json")).put("data", "{}")
        val answer = JSONObject(call("onAjaxRequest", request) as String)
        assertEquals(200, answer.getInt("statusCode"))
        assertEquals("3.2.5", JSONObject(answer.getString("responseText")).getJSONObject("data").getString("versionName"))
    }

    @Test
    fun loginStateAnswersTheSignedInUser() {
        LoginUtil.saveLogin(app, "token-1", "13800001234")
        try {
            assertEquals("13800001234", (call("getLoginInfo", null) as JSONObject).getString("phoneNumber"))
        } finally {
            LoginUtil.loginOut(app)
        }
    }

    @Test
    fun setStatusBarColorPaintsTheBarView() {
        call("setStatusBarColor", "rgb(255, 0, 0)")
        waitFor { (page.findViewById<View>(R.id.dsBridgeWebStatusBarView).background as? ColorDrawable)?.color == 0xFFFF0000.toInt() }
        assertEquals(0xFFFF0000.toInt(), (page.findViewById<View>(R.id.dsBridgeWebStatusBarView).background as ColorDrawable).color)
    }

    @Test
    fun scanOpensTheScanScreenAndAnswersItsText() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val bridge = web().getJavascriptInterface("_dsbridge")
        bridge.javaClass.getMethod("call", String::class.java, String::class.java).apply { isAccessible = true }
            .invoke(bridge, "scanQRCode", JSONObject().put("_dscbstub", "cb").toString())
        idle()
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(ScanActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        val before = web().lastEvaluatedJavascript
        EventBus.getDefault().post(MessageEvent(EventCode.SCAN_SUCCESS, "扫码成功", "QR-42"))
        waitFor { web().lastEvaluatedJavascript != before }
        assertTrue(web().lastEvaluatedJavascript.contains("QR-42"))
    }

    /** The device's MediaStore: keeps the inserted rows, numbered from 1. */
    class MediaStoreFake : ContentProvider() {
        val rows = mutableMapOf<String, ContentValues>()

        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            rows["${rows.size + 1}"] = values!!
            return ContentUris.withAppendedId(uri, rows.size.toLong())
        }
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    }
}
