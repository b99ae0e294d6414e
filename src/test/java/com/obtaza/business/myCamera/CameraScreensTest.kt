/*
 * Drives the watermark camera, the saved-photo gallery, the template editor and the QR scanner
 * under Robolectric with native graphics, so bitmaps hold and encode real pixels. The server,
 * open, waitFor, findIn, clickRow, started and find come from BackendScreenTest. Most tests first
 * call signInAt, which gets a token from the server, stores the login and seeds the location the
 * camera stamps. post then uses that token to seed or read saved photos. cameraWithTemplate and
 * albumPhoto bring the camera to a previewed photo with a template chosen, and overlay reads back
 * the texts drawn over it. scan wraps the scanner in an EventBus subscriber to capture what it
 * posts.
 */
package com.obtaza.business.myCamera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import camera.adapter.MediaAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.obtaza.BackendScreenTest
import com.obtaza.R
import com.obtaza.business.myCamera.gallery.MyGalleryActivity
import com.obtaza.domain.MessageEvent
import com.obtaza.util.EventCode
import com.obtaza.util.LoginUtil
import com.obtaza.util.TencentLocationListenerImpl
import com.obtaza.util.TencentLocationUtils
import cn.bingoogolapple.qrcode.zbar.ZBarView
import com.tencent.map.geolocation.TencentLocationManager
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The watermark camera, my photos, the template editor and the QR scan, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraScreensTest : BackendScreenTest() {
    /**
     * A getter, so each access reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val http = OkHttpClient()
    /**
     * Set by signInAt. post and savedPhotos throw before it runs, because the lateinit is still
     * unset.
     */
    private lateinit var token: String

    private fun post(path: String, json: String): JSONObject {
        // The token goes into the Authorization header as it is, with no scheme prefix. The answer
        // is parsed as JSON, so a body that is not JSON throws.
        val request = Request.Builder().url(server.url() + path).header("Authorization", token)
            .post(RequestBody.create(MediaType.parse("application/json"), json)).build()
        return http.newCall(request).execute().use { JSONObject(it.body()!!.string()) }
    }

    /** Signs in on the stand-in, and gives the location service its fix, stored as the app stores it. */
    private fun signInAt(address: String) {
        token = JSONObject(Request.Builder().url(server.url() + "api/user/login")
            .post(RequestBody.create(MediaType.parse("application/json"), """{"phone":"13900001234"}""")).build()
            .let { http.newCall(it).execute().use { r -> r.body()!!.string() } }).getString("data")
        LoginUtil.saveLogin(app, token, "13900001234")
        // The fix is written to the location manager's shared preferences. commit writes before it
        // returns, so the request made next already sees the fix.
        app.getSharedPreferences(TencentLocationManager.SETTING, 0).edit().putString("latitude", "22.8")
            .putString("longitude", "108.3").putString("address", address).putString("city", "南宁市").commit()
        TencentLocationUtils.request(TencentLocationListenerImpl())
        // Waiting until the app's location utility reports this exact address lets the camera
        // overlay stamp it later.
        waitFor("the location fix") { TencentLocationUtils.getLocationInfo(app)?.address == address }
    }

    /**
     * Page 1 with size 50 holds every photo these tests save, and records is that page's list.
     */
    private fun savedPhotos(): JSONArray = post("api/camera/image/page", """{"current":1,"size":50}""")
        .getJSONObject("data").getJSONArray("records")

    /** Opens the camera by its route, waits for templates and weather, and picks the template at the position. */
    private fun cameraWithTemplate(position: Int): MyCameraActivity {
        val camera: MyCameraActivity = open(ARouter.getInstance().build("/appRouter/other/waterMarkCamera"))
        // Each attempt reopens the template dialog. Once the dialog has more than position rows,
        // the attempt clicks that row and looks for the weather text. The click repeats on later
        // attempts until templates and weather have both arrived.
        waitFor("templates and weather") {
            click(camera, R.id.layoutWatermark)
            val list: RecyclerView = findIn(ShadowDialog.getLatestDialog().window!!.decorView)!!
            list.adapter!!.itemCount > position && run { clickRow(list, position); overlay(camera).any { "多云" in it } }
        }
        return camera
    }

    /**
     * Collects the text of every TextView in the tree, depth-first. EditTexts and Buttons are
     * included because they are TextViews, and other leaves add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Only the template area is read, so an empty list means no template is shown.
     */
    private fun overlay(camera: Activity) = texts(camera.findViewById(R.id.layoutCameraModel))

    /** Picks a photo in the album and crops it: the camera then previews it. */
    private fun albumPhoto(camera: MyCameraActivity) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        click(camera, R.id.layoutAlbum)
        val pick = shadowOf(camera).nextStartedActivityForResult
        // The album click must start an ACTION_PICK for a result. Answering it with a content URI
        // makes the camera start a crop. Answering the crop with RESULT_OK and no data is enough
        // for the camera to preview the photo, which the take button's new label shows.
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/7")))
        val crop = shadowOf(camera).nextStartedActivityForResult
        shadowOf(camera).receiveResult(crop.intent, Activity.RESULT_OK, null)
        assertEquals("保存", camera.findViewById<TextView>(R.id.textTake).text.toString())
    }

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    @Test
    fun templateAndAlbumPhotoSavedAreUploadedAndRecordedWithTemplateAndLocation() {
        signInAt("青秀区民族大道100号")
        val camera = cameraWithTemplate(0)
        // Template 0 shows its title and the address seeded by signInAt.
        assertTrue(overlay(camera).containsAll(listOf("工程记录", "青秀区民族大道100号")))

        albumPhoto(camera)
        click(camera, R.id.layoutSnap)
        // Saving uploads asynchronously, so the test waits for the record on the server.
        waitFor("the saved-photo record") { savedPhotos().length() == 1 }
        val record = savedPhotos().getJSONObject(0)
        // The record keeps template 0's id and the seeded address, and x holds 22.8, the seeded
        // latitude.
        assertEquals("cm1", record.getString("modelId"))
        assertEquals("青秀区民族大道100号", record.getString("address"))
        assertEquals("22.8", record.getString("x"))
        // The file is fetched from the URL the record holds, so the check covers what was actually
        // uploaded.
        val file = http.newCall(Request.Builder().url(record.getString("url")).build()).execute().use { it.body()!!.bytes() }
        assertEquals(0xFF.toByte(), file[0]) // the uploaded photo is a JPEG
        assertEquals(0xD8.toByte(), file[1])

        click(camera, R.id.layoutWatermark) // the saved template now follows the server's as a recent one
        assertEquals(3, findIn<RecyclerView>(ShadowDialog.getLatestDialog().window!!.decorView)!!.adapter!!.itemCount)
        click(camera, R.id.layoutShare)
        // Robolectric has no other apps installed, so sharing ends at the not-installed toast.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast())
        click(camera, R.id.layoutReTake)
        assertEquals("拍照", camera.findViewById<TextView>(R.id.textTake).text.toString())
        // Retake restores the take label and leaves the overlay with no texts.
        assertTrue(overlay(camera).isEmpty())
    }

    @Test
    fun withoutATemplateNothingIsSaved() {
        signInAt("青秀区")
        val camera: MyCameraActivity = open(ARouter.getInstance().build("/appRouter/other/waterMarkCamera"))
        albumPhoto(camera)
        click(camera, R.id.layoutSnap)
        // With no template chosen, a snap only toasts. The server list is checked at once and
        // stays empty.
        assertEquals("请先选择需要添加的水印！", ShadowToast.getTextOfLatestToast())
        assertEquals(0, savedPhotos().length())
    }

    @Test
    fun myPhotosListsSavedPhotosUnderTheirDateAndRemovesTheChecked() {
        signInAt("青秀区")
        // a.jpg comes with a view type of neither a header (1) nor a plain image (0): it shows as an image.
        post("api/camera/image/save", """{"name":"a.jpg","url":"${server.url()}files/img/a.png","modelId":"cm1","viewType":2}""")
        post("api/camera/image/save", """{"name":"b.jpg","url":"${server.url()}files/img/b.png","modelId":"cm2"}""")
        // Both photos are saved on the same day, so the first record's showTime is the one header
        // date expected.
        val today = savedPhotos().getJSONObject(0).getString("showTime")
        app.startActivity(Intent(app, MyGalleryActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        val gallery: MyGalleryActivity = started()
        val list: RecyclerView = gallery.find()
        // Three rows: one date header and the two photos.
        waitFor("the photos") { list.adapter!!.itemCount == 3 }
        val rows = (list.adapter as MediaAdapter).items!!
        // Only row 0 is a header, so a.jpg's view type 2 does not make it one.
        assertEquals(listOf(today, null, null), rows.map { if (it.viewType == 1) it.showTime else null })

        click(gallery, R.id.btnEdit)
        // A holder of view type 0 is built and bound to position 2 by hand, outside layout, to
        // reach the edit-mode checkbox. Since b.jpg is what remains, position 2 held a.jpg.
        val holder = list.adapter!!.createViewHolder(list, 0).also { list.adapter!!.bindViewHolder(it, 2) }
        val box = holder.itemView.findViewById<CheckBox>(R.id.checkboxImg)
        assertEquals(View.VISIBLE, box.visibility)
        box.performClick()
        click(gallery, R.id.btnRemove)
        // After removal the list keeps the header and one photo.
        waitFor("the list without the removed photo") { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("b.jpg"), (0 until savedPhotos().length()).map { savedPhotos().getJSONObject(it).getString("name") })
    }

    @Test
    fun anEditedItemValueChangesTheCameraOverlay() {
        signInAt("青秀区")
        val camera = cameraWithTemplate(0)
        click(camera, R.id.layoutCameraModel)
        val editor: com.obtaza.business.myCamera.model.CameraModelActivity = started()
        val rows: RecyclerView = editor.find()
        clickRow(rows, 1) // 施工区域, a text row
        // Row 1 starts the item editor for a result. The test builds that editor from the same
        // intent and hands its result code and intent back with receiveResult, because Robolectric
        // does not pass results between activities built separately.
        val itemIntent = shadowOf(editor).nextStartedActivityForResult.intent
        val itemEditor: com.obtaza.business.myCamera.model.CameraModelItemEditActivity =
            org.robolectric.Robolectric.buildActivity(com.obtaza.business.myCamera.model.CameraModelItemEditActivity::class.java, itemIntent).setup().get()
        itemEditor.findViewById<EditText>(R.id.editText).setText("3号楼")
        click(itemEditor, R.id.btnConfirm)
        shadowOf(editor).receiveResult(itemIntent, shadowOf(itemEditor).resultCode, shadowOf(itemEditor).resultIntent)
        // Confirm finishes the template editor. The camera's overlay then shows the new value,
        // although no result was handed to the camera.
        click(editor, R.id.btnConfirm)
        assertTrue(editor.isFinishing)
        assertTrue(overlay(camera).contains("3号楼"))
    }

    @Test
    fun theOverlayTurnsWithTheDeviceInQuarterTurnsAndKeepsItsTurnBetweenBands() {
        val camera: MyCameraActivity = open(ARouter.getInstance().build("/appRouter/other/waterMarkCamera"))
        val overlay = camera.findViewById<ViewGroup>(R.id.mDragZoomRotateView).getChildAt(0)
        // orientationListener is nullable and must exist once setup has run. A reading of 95 turns
        // the overlay to 270, and a reading of 120 leaves it at 270.
        camera.orientationListener!!.onOrientationChanged(95)
        assertEquals(270f, overlay.rotation)
        camera.orientationListener!!.onOrientationChanged(120)
        assertEquals(270f, overlay.rotation)
    }

    class Events {
        val received = mutableListOf<MessageEvent>()
        @Subscribe fun on(event: MessageEvent) { received += event }
    }

    /** Opens the scanner by its route, lets the test act on it, hands it the frame, and returns what it posted. */
    private fun scan(frame: Bitmap, before: (Activity) -> Unit = {}): List<MessageEvent> {
        // The subscriber is registered before the scanner opens, so nothing the scanner posts is
        // missed.
        val events = Events().also { EventBus.getDefault().register(it) }
        val scan: Activity = open(ARouter.getInstance().build("/appRouter/other/scanQR"))
        before(scan)
        // The bitmap goes straight to the ZBarView's decoder and bypasses the camera preview.
        scan.find<ZBarView>().decodeQRCode(frame)
        waitFor("the scan result") { scan.isFinishing }
        EventBus.getDefault().unregister(events)
        return events.received
    }

    @Test
    fun aQrImageHandedToTheScannerPostsItsTextAndTheTorchButtonTogglesItsLabel() {
        val matrix = QRCodeWriter().encode("https://example.com/qr", BarcodeFormat.QR_CODE, 300, 300)
        val frame = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        // Set modules of the 300 by 300 matrix become black pixels and the rest white. The matrix
        // is indexed x first.
        for (x in 0 until 300) for (y in 0 until 300) frame.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        val events = scan(frame) { scan ->
            assertTrue(scan.find<ZBarView>().height > 0)
            // The before block runs on the live scanner: its view is already laid out, and each
            // torch click flips the label.
            val torch = scan.findViewById<TextView>(R.id.btnFlashlight)
            torch.performClick()
            assertEquals("轻触灭灯", torch.text.toString())
            torch.performClick()
            assertEquals("轻触照亮", torch.text.toString())
        }
        // Exactly one event is posted: SCAN_SUCCESS carrying the encoded text.
        assertEquals(listOf(EventCode.SCAN_SUCCESS to "https://example.com/qr"), events.map { it.code to it.data })
    }

    @Test
    fun aFrameWithoutACodeToastsAndPostsANullPayload() {
        // An all-white frame holds no code. The scanner toasts and still posts SCAN_SUCCESS, with
        // null data, so subscribers must handle null.
        val frame = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val events = scan(frame)
        assertEquals("该二维码没有任何信息，请重新扫描", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(EventCode.SCAN_SUCCESS to null), events.map { it.code to it.data })
    }
}
