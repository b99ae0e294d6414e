/*
 * Drives the web container activity under Robolectric and calls its JavaScript bridge the way page
 * script would. Each test starts a backend server and routes to the activity with a page URL,
 * title and nav flag. The intent that the route starts is built into a running activity. Bridge
 * calls go through the registered JavaScript interface with a JSON argument holding the data and a
 * callback stub. Answers come back asynchronously, so they are read by decoding the last script
 * the WebView evaluated. The helpers poll the main looper until a condition holds or ten seconds
 * pass, and the activity and server are torn down after every test.
 */
package com.obtaza.business.webview

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import backend.BackendServer
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.obtaza.PermissionCodes
import com.obtaza.R
import com.obtaza.business.myCamera.MyCameraActivity
import com.obtaza.business.scan.ScanActivity
import com.obtaza.domain.LocationInfo
import com.obtaza.domain.MessageEvent
import com.obtaza.util.EventCode
import com.obtaza.util.FileTools
import com.obtaza.util.LoginUtil
import com.obtaza.util.TencentLocationUtils
import com.obtaza.widget.SelectedImagePopupWindow
import com.obtaza.widget.dialog.DownloadProgressDialog
import com.obtaza.widget.dialog.UpdateDialog
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.net.URLDecoder

/** The web container opened by its route against the backend stand-in, and the page's bridge calls. */
@RunWith(RobolectricTestRunner::class)
class WebContainerTest {
    /**
     * The application whose shadow records the permissions granted, the started intents and the
     * content resolver streams that the tests inspect.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer
    private lateinit var controller: ActivityController<DsBridgeWebActivity>
    private lateinit var page: DsBridgeWebActivity

    /**
     * Runs the main-looper tasks that are due, so posted UI work and bridge callbacks take effect
     * before anything is read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for at most ten seconds, sleeping 10 ms and then idling the looper each round. On
     * timeout it returns without failing, so the assertion that follows is what reports the
     * problem.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) { Thread.sleep(10); idle() }
    }

    /** The system WebView under the X5 one, where the bridge and the page's script live. */
    private fun web(): ShadowWebView = shadowOf(page.mWebView.view as android.webkit.WebView)

    @Before
    fun open() {
        // The server has to be up before its URL is used, both for the app's base URL and for the
        // page address in the route.
        server = BackendServer.start(0)
        PermissionCodes.baseUrl = server.url()
        // ARouter starts the activity from the application context, so the intent lands in the
        // application shadow's started-activity queue, not on any activity.
        ARouter.getInstance().build(Uri.parse("/appRouter/other/dsBridgeWeb").buildUpon().appendQueryParameter("url", server.url() + "webapp/enteprise")
            .appendQueryParameter("title", "企业服务").appendQueryParameter("showNav", "true").build()).navigation()
        // nextStartedActivity removes the routed intent from the queue, and setup() runs create,
        // start and resume on it.
        controller = Robolectric.buildActivity(DsBridgeWebActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        page = controller.get()
        // Reading mWebView throws until the activity has set it up, so this waits until the read
        // succeeds.
        waitFor { runCatching { page.mWebView }.isSuccess }
    }

    @After
    fun close() {
        // The activity is destroyed before the server stops.
        controller.pause().stop().destroy()
        server.stop()
    }

    /** Calls the bridge as the page's dsbridge script does. */
    private fun send(method: String, data: Any?) {
        // The interface registered under the name "_dsbridge" is the object that page script calls
        // into.
        val bridge = web().getJavascriptInterface("_dsbridge")
        // JSONObject.put drops a key whose value is null, so a missing argument is sent as
        // JSONObject.NULL to keep the "data" key. The "_dscbstub" entry makes the bridge deliver
        // its answer by evaluating script, which is what call() waits for.
        val args = JSONObject().put("data", data ?: JSONObject.NULL).put("_dscbstub", "cb").toString()
        // The call method is looked up and opened by reflection, so the test does not depend on
        // its declared visibility.
        bridge.javaClass.getMethod("call", String::class.java, String::class.java).apply { isAccessible = true }.invoke(bridge, method, args)
        idle()
    }

    /** Calls the bridge and returns the answer handed back to the page. */
    private fun call(method: String, data: Any?, answer: () -> Unit = {}): Any? {
        // Recording the last evaluated script first lets the wait below detect the new answer.
        val before = web().lastEvaluatedJavascript
        send(method, data)
        // Runs before the wait so the test can dismiss a dialog or deliver a picker result that
        // the bridge method waits on.
        answer()
        waitFor { web().lastEvaluatedJavascript != before }
        // Returns null if no script was ever evaluated.
        val script = web().lastEvaluatedJavascript ?: return null
        // Takes the URL-encoded text between decodeURIComponent(" and "), decodes it and returns
        // its "data" field. For example, %7B%22data%22%3Atrue%7D decodes to {"data":true} and
        // yields true. opt returns null when the field is absent.
        return JSONObject(URLDecoder.decode(script.substringAfter("decodeURIComponent(\"").substringBefore("\")"), "UTF-8")).opt("data")
    }

    @Test
    fun opensByRouteLoadsThePageUnderItsTitleBar() {
        // The page loaded is exactly the "url" query parameter passed in the route.
        assertEquals(server.url() + "webapp/enteprise", web().lastLoadedUrl)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.titleBar).visibility)
        assertEquals("企业服务", page.findViewById<android.widget.TextView>(R.id.toolbar_title).text)
    }

    @Test
    fun saveFileDownloadsIntoDownloadsAndAnswersTheOutcome() {
        // The fake provider replaces the MediaStore authority, so the app's insert is kept in
        // media.rows, with the first insert numbered 1.
        val media = Robolectric.setupContentProvider(MediaStoreFake::class.java, MediaStore.AUTHORITY)
        val file = ByteArrayOutputStream()
        // Writes the app makes to Downloads row 1 are captured in the buffer.
        shadowOf(app.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), file)
        val saved = call("saveFile", JSONObject().put("fileUrl", server.url() + "files/企业资质说明.txt").put("fileName", "企业资质说明.txt")) as JSONObject
        assertEquals(true, saved.get("isSuccess"))
        assertEquals("保存成功！", saved.get("msg"))
        assertEquals("Download/SampleApp", media.rows["1"]!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertTrue(file.toString("UTF-8").startsWith("建筑业企业资质分为"))
        // An empty file name is rejected and the page is told why.
        val noName = call("saveFile", JSONObject().put("fileUrl", server.url() + "files/企业资质说明.txt").put("fileName", "")) as JSONObject
        assertEquals(false, noName.get("isSuccess"))
        assertEquals("保存失败：文件名为空", noName.get("msg"))
        // The server has no such file, so the save fails.
        val missing = call("saveFile", JSONObject().put("fileUrl", server.url() + "files/没有.pdf").put("fileName", "没有.pdf")) as JSONObject
        assertEquals(false, missing.get("isSuccess"))
        // Only the first save's row exists, so neither failed save inserted a MediaStore row.
        assertEquals(setOf("1"), media.rows.keys)
    }

    @Test
    fun ajaxProxyAnswersTheBackendsResponse() {
        // The request carries url, method, headers and a string body, as an XHR proxied through
        // the bridge would.
        val request = JSONObject().put("url", server.url() + "api/app/version/getNewVersion").put("method", "POST")
            .put("headers", JSONObject().put("Content-Type", "application/json")).put("data", "{}")
        // The answer comes back as a JSON string, not an object, so it is parsed again here.
        val answer = JSONObject(call("onAjaxRequest", request) as String)
        assertEquals(200, answer.getInt("statusCode"))
        assertEquals("3.2.5", JSONObject(answer.getString("responseText")).getJSONObject("data").getString("versionName"))
    }

    @Test
    fun loginStateAnswersTheSignedInUser() {
        // The user is signed in before the call, so getLoginInfo has a phone number to report.
        LoginUtil.saveLogin(app, "token-1", "13800001234")
        try {
            assertEquals("13800001234", (call("getLoginInfo", null) as JSONObject).getString("phoneNumber"))
        } finally {
            // Signing out in finally keeps the saved login from carrying into later tests, even
            // when the assertion fails.
            LoginUtil.loginOut(app)
        }
    }

    @Test
    fun setStatusBarColorPaintsTheBarView() {
        // "rgb(255, 0, 0)" is expected to become the opaque ARGB color 0xFFFF0000, with the alpha
        // byte set to FF.
        call("setStatusBarColor", "rgb(255, 0, 0)")
        // The bar is painted after the answer is posted, so this waits for the color to appear.
        waitFor { (page.findViewById<View>(R.id.dsBridgeWebStatusBarView).background as? ColorDrawable)?.color == 0xFFFF0000.toInt() }
        assertEquals(0xFFFF0000.toInt(), (page.findViewById<View>(R.id.dsBridgeWebStatusBarView).background as ColorDrawable).color)
    }

    @Test
    fun scanOpensTheScanScreenAndAnswersItsText() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // send is used rather than call because the result reaches the page only after the scan
        // screen reports back.
        send("scanQRCode", null)
        // Confirms the permission explanation dialog that comes up before the camera is used.
        answerDialog(DialogInterface.BUTTON_POSITIVE)
        waitFor { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(ScanActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        val before = web().lastEvaluatedJavascript
        // Posting the scan-success event on the default EventBus is what passes the scanned text
        // "QR-42" back to the page's script.
        EventBus.getDefault().post(MessageEvent(EventCode.SCAN_SUCCESS, "扫码成功", "QR-42"))
        waitFor { web().lastEvaluatedJavascript != before }
        assertTrue(web().lastEvaluatedJavascript.contains("QR-42"))
    }

    /** PictureSelector ignores a start within 600 ms of its last one, a time kept in a static that outlives a test. */
    private fun pictureSelectorReady() = DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -600)

    /** Answers the permission explanation (or other confirm dialog) shown last. */
    private fun answerDialog(button: Int) {
        // filterIsInstance skips the other dialog types, such as UpdateDialog, so the last
        // AlertDialog shown is the one that gets answered.
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last().getButton(button).performClick()
        idle()
    }

    @Test
    fun closePageStepsBackInHistoryThenBackClosesThePage() {
        // The two history entries give closeCurrentPage a previous page to return to.
        web().pushEntryToHistory(server.url() + "webapp/enteprise")
        web().pushEntryToHistory(server.url() + "webapp/second")
        send("closeCurrentPage", null)
        // Closing the page steps back to the first entry rather than finishing the activity.
        waitFor { page.mWebView.url == server.url() + "webapp/enteprise" }
        assertEquals(server.url() + "webapp/enteprise", page.mWebView.url)
        // Back without history finishes the page, or, when it is the app's only page, asks for a second press first.
        repeat(2) { if (!page.isFinishing) { page.onBackPressed(); idle() } }
        assertTrue(page.isFinishing)
    }

    @Test
    fun waterMarkCameraOpensTheCameraScreenOnceAllowed() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        send("openWaterMarkCamera", null)
        answerDialog(DialogInterface.BUTTON_POSITIVE)
        // The camera start is read from the application shadow, not from the activity's.
        assertEquals(MyCameraActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun checkPermissionAnswersWhetherItIsAccessible() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Camera is granted and its dialog confirmed, so the answer is accessible true.
        val camera = call("checkPermission", JSONObject().put("type", "camera")) { answerDialog(DialogInterface.BUTTON_POSITIVE) }
        assertEquals(true, (camera as JSONObject).get("accessible"))
        // Declining the location dialog makes the answer accessible false.
        val location = call("checkPermission", JSONObject().put("type", "location")) { answerDialog(DialogInterface.BUTTON_NEGATIVE) }
        assertEquals(false, (location as JSONObject).get("accessible"))
    }

    @Test
    fun mapPointAndLocationAnswerThePoints() {
        // The chosen point is echoed back under "data" with isSuccess true.
        val point = call("selectMapPoint", JSONObject().put("latitude", 30.27).put("longitude", 120.15).put("address", "西湖区文三路")) as JSONObject
        assertEquals(true, point.get("isSuccess"))
        assertEquals("西湖区文三路", point.getJSONObject("data").getString("address"))
        // The cached location is set before the call, so getLocation has a city to answer with.
        TencentLocationUtils.setLocationInfo(LocationInfo().apply { city = "杭州市"; latitude = "30.27" })
        assertEquals("杭州市", (call("getLocation", null) as JSONObject).getString("city"))
    }

    @Test
    fun updateCheckOffersTheNewVersionAndInstallsItsDownload() {
        // A fresh fake provider and a stream on Downloads row 1 receive the update downloads.
        Robolectric.setupContentProvider(MediaStoreFake::class.java, MediaStore.AUTHORITY)
        shadowOf(app.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), ByteArrayOutputStream())
        // Counts every UpdateDialog shown so far, dismissed ones included, so each check adds
        // exactly one.
        val offered = { ShadowDialog.getShownDialogs().count { it is UpdateDialog } }
        // One offer appears on its own when the page opens, before any checkUpdate call.
        waitFor { offered() == 1 }
        // A version whose file the server doesn't have: the error page is not installed.
        val version = server.seed().getAsJsonObject("version")
        val apk = version["url"].asString
        version.addProperty("url", "{base}files/无此文件.apk")
        send("checkUpdate", null)
        waitFor { offered() == 2 }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.update_confirm).performClick()
        // The download is over once the latest dialog is the progress dialog and it is no longer
        // showing.
        val downloaded = { ShadowDialog.getLatestDialog().let { it is DownloadProgressDialog && !it.isShowing } }
        waitFor(downloaded)
        assertTrue(downloaded())
        // A failed download starts no install intent.
        assertNull(shadowOf(page).nextStartedActivity)
        // Putting back the original url makes the third offer point at a file the server has.
        version.addProperty("url", apk)
        send("checkUpdate", null)
        waitFor { offered() == 3 }
        assertEquals(3, offered())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.update_confirm).performClick()
        waitFor { shadowOf(page).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val install = shadowOf(page).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        // The install points at row 1, so the failed download before it left no row in the fake
        // provider.
        assertEquals(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), install.data)
    }

    @Test
    fun shareFileDownloadsItForWeChatAndMiniProgramReportsTheShare() {
        val weChat = ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
        // Registers an activity of that package that accepts ACTION_SEND for any MIME type, so the
        // share has an app to resolve to.
        shadowOf(app.packageManager).addActivityIfNotPresent(weChat)
        shadowOf(app.packageManager).addIntentFilterForActivity(weChat, IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("*/*") })
        send("shareFile", JSONObject().put("fileUrl", server.url() + "files/企业资质说明.txt").put("fileName", "资质.txt"))
        waitFor { shadowOf(page).peekNextStartedActivity() != null }
        val share = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_SEND to "com.tencent.mm", share.action to share.`package`)
        // The shared file is first downloaded into the app's documents directory under the given
        // name.
        assertTrue(File(FileTools.getDocumentsFile(app), "资质.txt").readText().startsWith("建筑业企业资质分为"))
        // The mini-program share fails in this environment and reports it with a toast.
        send("shareMiniProgram", JSONObject().put("webpageUrl", server.url()).put("title", "企业服务").put("path", "pages/index").put("originId", "gh_1"))
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("分享失败") == true }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("分享失败"))
        send("shareFile", JSONObject().put("fileUrl", server.url() + "files/无此文件.txt").put("fileName", "无此文件.txt"))
        waitFor { ShadowToast.getTextOfLatestToast() == "请求接口失败，请稍后重试" } // the app's toast for a text naming 404
        assertEquals("请求接口失败，请稍后重试", ShadowToast.getTextOfLatestToast())
        // A failed download shares nothing and leaves no file behind.
        assertNull(shadowOf(page).nextStartedActivity)
        assertFalse(File(FileTools.getDocumentsFile(app), "无此文件.txt").exists())
    }

    @Test
    fun payWithoutWeChatAnswersFailure() {
        // No package for the pay SDK is registered, so the call fails and a toast says so.
        val paid = call("wxPay", JSONObject().put("prepayId", "wx1")) as JSONObject
        assertEquals(false, paid.get("isSuccess"))
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun saveImageWritesItIntoPicturesAndAnswersSuccess() {
        val media = Robolectric.setupContentProvider(MediaStoreFake::class.java, MediaStore.AUTHORITY)
        val file = ByteArrayOutputStream()
        shadowOf(app.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), file)
        // Makes an 8×8 PNG so the bridge is given real image bytes to decode from the data URL.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val saved = call("saveImage", "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)) as JSONObject
        assertEquals(true to "保存成功！", saved.get("isSuccess") to saved.get("msg"))
        // The first insert gets id 1 in the fake, matching the stream registered above.
        assertEquals("Pictures/ExampleApp", media.rows["1"]!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertTrue(file.size() > 0)
        // A full disk: the write fails and the page is answered so.
        shadowOf(app.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2),
            object : OutputStream() { override fun write(b: Int) = throw IOException("No space left on device") })
        val full = call("saveImage", "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)) as JSONObject
        assertEquals(false to "保存失败：文件写入失败", full.get("isSuccess") to full.get("msg"))
    }

    @Test
    fun previewsOpenThePickerPreviewAtTheCurrentItem() {
        val urls = listOf(server.url() + "files/img/a.png", server.url() + "files/img/b.png")
        // Clears PictureSelector's repeat-start guard before each preview.
        pictureSelectorReady()
        send("previewImage", JSONObject().put("urls", org.json.JSONArray(urls)).put("current", urls[1]))
        val images = shadowOf(page).nextStartedActivity
        assertEquals(PictureSelectorTransparentActivity::class.java.name, images.component!!.className)
        // The "current" URL is urls[1], so the preview opens at position 1.
        assertEquals(1, images.getIntExtra("com.luck.picture.lib.current_preview_position", -1))
        pictureSelectorReady()
        // Here "current" is the index as a string, and each source pairs an image URL with a video
        // URL.
        send("previewImageAndVideo", JSONObject().put("current", "0")
            .put("sources", org.json.JSONArray().put(JSONObject().put("imageUrl", urls[0]).put("videoUrl", server.url() + "files/v.mp4"))))
        assertEquals(PictureSelectorTransparentActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        // The preview list holds the image first and then the video, as an image/jpeg item and a
        // video/mp4 item.
        assertEquals(listOf("image/jpeg", "video/mp4"), SelectorProviders.getInstance().selectorConfig.selectedPreviewResult.map { it.mimeType })
    }

    @Test
    fun uploadFileSendsTheChosenFileToTheBackendAndAnswersItsAddress() {
        val chosen = File(app.cacheDir, "营业执照.txt").apply { writeText("执照内容") }
        val uploaded = call("uploadFile", JSONObject().put("", "upload/file").put("formData", JSONObject().put("system", "web").put("type", "1"))) {
            // The bridge asks for a file with ACTION_GET_CONTENT, and the chosen file's URI is
            // returned as that request's result.
            val pick = shadowOf(page).nextStartedActivity
            assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
            shadowOf(page).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(chosen)))
        } as JSONObject
        assertEquals(true, uploaded.get("isSuccess"))
        // Fetching the returned filePath yields the uploaded text, so the server stored what was
        // sent.
        assertEquals("执照内容", java.net.URL(uploaded.getJSONObject("data").getString("filePath")).readText())
    }

    @Test
    fun fileInputsOpenThePickerAndReturnTheChosenFile() {
        var chosen: Array<Uri>? = null
        // Invokes the WebView's chrome client directly, as a page file input would. The callback
        // keeps the URIs it is given, and the params supply only the accept type.
        fun choose(accept: String) = web().webChromeClient.onShowFileChooser(page.mWebView.view as android.webkit.WebView, { chosen = it },
            object : android.webkit.WebChromeClient.FileChooserParams() {
                override fun getMode() = MODE_OPEN
                override fun getAcceptTypes() = arrayOf(accept)
                override fun isCaptureEnabled() = false
                override fun getTitle(): CharSequence? = null
                override fun getFilenameHint(): String? = null
                override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
            })
        choose(".pdf")
        val pick = shadowOf(page).nextStartedActivity
        // The ".pdf" accept value is turned into the MIME type application/pdf for the picker
        // intent.
        assertEquals(listOf("application/pdf"), pick.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())
        val file = Uri.parse("content://com.android.providers.downloads.documents/document/7")
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, Intent().setData(file))
        // The URI the picker returns is passed to the file-input callback unchanged.
        assertEquals(listOf(file), chosen?.toList())

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // An image accept type opens the app's photo sheet instead of the system picker.
        choose("image/*")
        idle()
        pictureSelectorReady()
        // The sheet is held in a private field, so it is reached by reflection to click its photo
        // item.
        val sheet = DsBridgeWebActivity::class.java.getDeclaredField("selectImagePopup").apply { isAccessible = true }.get(page) as SelectedImagePopupWindow
        sheet.contentView.findViewById<View>(R.id.item_popupwindows_Photo).performClick()
        idle()
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        // Calls the selector's result listener directly with one picked item instead of going
        // through the picker UI.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { path = "/sdcard/DCIM/a.jpg" }))
        assertEquals(listOf(Uri.fromFile(File("/sdcard/DCIM/a.jpg"))), chosen?.toList())
    }

    /** The device's MediaStore: keeps the inserted rows, numbered from 1. */
    class MediaStoreFake : ContentProvider() {
        /**
         * Inserted values keyed by their insertion order as a string: "1", "2" and so on.
         */
        val rows = mutableMapOf<String, ContentValues>()

        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // The key is size + 1 before the insert and the id is size after it, so both equal the
            // new row's number. For example, the first insert stores "1" and returns .../1. A null
            // values argument throws.
            rows["${rows.size + 1}"] = values!!
            return ContentUris.withAppendedId(uri, rows.size.toLong())
        }
        /**
         * Queries return no cursor, and updates and deletes report 0 rows affected, since the
         * tests only insert.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    }
}
