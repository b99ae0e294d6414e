/*
 * Hosts a DSBridge web page inside an activity and serves the native features the page asks for:
 * files, camera, sharing, saving, previews and status bar color. initView configures the status
 * bar, then reads the auth token on an IO thread, and builds the DWebView only when that emission
 * arrives. At that point it registers AjaxBridge and JsApi and loads the page. Results go back to
 * the page by completing JsApi handlers, either directly from callbacks here or from the EventBus
 * messages that event() routes by code. A file chooser request parks its ValueCallback in
 * multiFileCallback or singleFileCallback until a picker, the camera, onActivityResult or
 * dismissReceiveValue answers and clears it. The nested classes are small helpers for image
 * compression, APK downloads and replies about saved files.
 */
package com.obtaza.business.webview

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.animation.ValueAnimator
import androidx.core.content.FileProvider
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import api.ApiClient
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson2.JSONObject as FastJSONObject
import com.android.framework.utils.AppManager
import com.obtaza.App
import com.obtaza.PermissionCodes
import com.obtaza.R
import com.obtaza.base.MyBaseActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.obtaza.business.scan.ScanActivity
import com.obtaza.databinding.H5ClauseBinding
import com.obtaza.extension.optStringValue
import com.obtaza.extension.subscribeResult
import com.obtaza.extension.toStringMap
import com.obtaza.network.util.DownloadFileUtils
import com.obtaza.util.BitMapUtil
import com.obtaza.util.ConstantsActivity
import com.obtaza.util.DownloadService
import com.obtaza.util.DownloadUtils
import com.obtaza.util.EngineUriToFileTransform
import com.obtaza.util.EventBusManager
import com.obtaza.util.EventCode
import com.obtaza.util.FileTools
import com.obtaza.util.FileUtil
import com.obtaza.util.FileUtilKt
import com.obtaza.util.GlideEngine
import com.obtaza.util.IjkPlayerEngine
import com.obtaza.util.LogUtils
import com.obtaza.util.LoginUtil
import com.obtaza.util.OnDownloadStatusListener
import com.obtaza.util.ShareMultiImageToWeChatUtil
import com.obtaza.util.StringUtil
import com.obtaza.util.TencentLocationUtils
import com.obtaza.util.UpdateUtil
import com.obtaza.widget.SelectedImagePopupWindow
import com.obtaza.widget.dialog.CommonDialog
import com.obtaza.widget.dialog.DownloadProgressDialog
import com.obtaza.widget.dialog.UpdateDialog
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.immersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.DateUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import helpers.showToast
import helpers.startActivity
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Locale
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import razerdp.basepopup.BasePopupFlag
import razerdp.basepopup.BasePopupWindow
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import wendu.dsbridge.DWebView
import android.util.Log
import android.webkit.JavascriptInterface
import com.obtaza.domain.MessageEvent
import wendu.dsbridge.CompletionHandler
import com.obtaza.network.util.DownloadFileUtils.DownloadErrorType
import java.util.HashMap
import kotlinx.coroutines.coroutineScope

@Route(path = "/appRouter/other/dsBridgeWeb")
class DsBridgeWebActivity : MyBaseActivity() {
    /**
     * Assigned only in initWebView, after the token emission. The lifecycle methods below check
     * isInitialized before touching it because it may not exist yet.
     */
    lateinit var mWebView: DWebView
    /**
     * The bridge object injected into the page. Its mHandler and mLoginHandler hold the page's
     * pending calls, which the callbacks in this class complete with JSON results.
     */
    lateinit var mJSApi: JsApi

    /**
     * Set in initWebView. The chrome client uses it to add and remove the fullscreen custom view,
     * and the !! there assumes it is already set.
     */
    private var windowManager: WindowManager? = null
    /**
     * Bound lazily on first use to the view with id activity_h5_clause, so the content view must
     * be set before anything reads binding.
     */
    private val binding by lazy { H5ClauseBinding.bind(findViewById(R.id.activity_h5_clause)) }
    /**
     * In onActivityResult's camera branch, this is handed back as the photo result on Android 10
     * and later.
     */
    private var cameraUri: Uri? = null
    /**
     * The bottom popup offering gallery, camera or cancel. It is built once in initPopup, and its
     * dismiss listener answers any pending chooser callback with null.
     */
    private lateinit var selectImagePopup: SelectedImagePopupWindow

    /**
     * Returns the header map that fillAuthHeader fills with the Authorization token.
     */
    fun getMap(): Map<String, String> {
        return map
    }

    /**
     * The page address from the route. initWebView reads it once when it loads the first page.
     */
    @Autowired
    @JvmField
    var url: String? = ""

    /**
     * Shown as the title bar text, but only when showNav is true.
     */
    @Autowired
    @JvmField
    var title: String? = ""

    /**
     * Nullable, so only an explicit true shows the title bar; both null and false hide it.
     */
    @Autowired
    @JvmField
    var showNav: Boolean? = false

    /**
     * The fullscreen view handed over by onShowCustomView. While it is non-null the page is in
     * fullscreen, and onResume uses that to hide the system bars again.
     */
    private var customView: View? = null
    val tag = "DsWeb"
    /**
     * The largest number of images the gallery picker allows. setMaxSelectCount ignores zero and
     * negative values, so it stays at least 1.
     */
    var mMaxSelectCount = 1
    /**
     * The pending callback from onShowFileChooser. It has to be answered once, with URIs or null,
     * before the page can open another chooser, and each answer path clears it afterwards.
     */
    private var multiFileCallback: ValueCallback<Array<Uri>>? = null
    /**
     * The single-URI counterpart of multiFileCallback. Every answer path here checks it too, and
     * clears it once it has been answered.
     */
    private var singleFileCallback: ValueCallback<Uri?>? = null


    /**
     * The parameters of the last chooser request, still kept after onShowFileChooser returns.
     */
    private var fileChooserParams: WebChromeClient.FileChooserParams? = null


    /**
     * Kept across calls, so a second request while the dialog is up reuses it instead of stacking
     * another dialog.
     */
    private var permissionDialog: CommonDialog? = null

    companion object {
        /**
         * A process-wide flag shared by all instances. onCreate registers with EventBus only while
         * it is false, and onDestroy sets it back to false.
         */
        private var eventBusRegistered = false

        fun isEventBusRegistered(): Boolean = eventBusRegistered

        fun setEventBusRegistered(registered: Boolean) {
            eventBusRegistered = registered
        }
    }

    override fun setLayoutId(): Int = R.layout.activity_web_view
    private val tempPhotoName = "bjt_temp_photo.jpg"
    /**
     * The directory on external storage that onActivityResult uses with cachedPath to find the
     * camera file before Android 10.
     */
    private val saveDir = Environment.getExternalStorageDirectory().toString() + "/gridview/"

    /**
     * 拍摄的临时文件
     */
    protected var tempFile: File? = null

    @Synchronized
    private fun parseColor(colorString: String): Int {
        val color = colorString.trim()
        val isRgba = color.startsWith("rgba(", ignoreCase = true)
        val isRgb = color.startsWith("rgb(", ignoreCase = true)
        if (!isRgba && !isRgb) {
            // Text without an rgb prefix reaches Color.parseColor only when it starts with "#",
            // and that call throws IllegalArgumentException on malformed hex.
            return if (color.startsWith("#")) Color.parseColor(color) else 0
        }
        // Takes the text between the prefix and the first ")", so "rgba(10, 20, 30, 0.5)" gives
        // "10, 20, 30, 0.5". With no ")" present, indexOf returns -1 and substring throws.
        val rgbString = color.substring(
            if (isRgba) 5 else 4,
            color.indexOf(')')
        )

        val rgbValues = rgbString.split(",").map { it.trim() }
        // 透明度取值范围为 0~1
        val a = if (isRgba && rgbValues.size == 4) (rgbValues[3].toFloat() * 255).toInt() else 255
        // The channels go through toInt, so a value like "10.5" throws NumberFormatException.
        // Values outside 0..255 are not clamped here.
        return Color.argb(a, rgbValues[0].toInt(), rgbValues[1].toInt(), rgbValues[2].toInt())
    }


    /**
     * 设置状态栏颜色：
     * - 传入非 0：使用该颜色
     * - 传入 0：优先根据 X5 截图颜色，其次使用系统 WebView 颜色
     */
    fun applyStatusBarColor(color: Int) {
        if (color != 0) {
            // 使用外部指定的状态栏颜色
            binding.dsBridgeWebStatusBarView.setBackgroundColor(color)
            return
        }

        try {
            // The X5 snapshot is tried only while the activity is alive and the X5 core extension
            // exists. Otherwise the color comes from BitMapUtil reading the current web view.
            if (!isDestroyed && !isFinishing && mWebView.x5WebViewExtension != null) {
                // 尝试使用 X5 截图获取颜色
                val x5Ext = mWebView.x5WebViewExtension
                if (x5Ext != null) {
                    // 注意：Bitmap.createBitmap(width, height, config) 的宽高顺序为 (width, height)
                    val snapshotBitmap = Bitmap.createBitmap(
                        mWebView.width / 2,
                        mWebView.height / 2,
                        Bitmap.Config.ARGB_8888
                    )

                    // This is asynchronous. The lambda runs once the snapshot is drawn, so the
                    // color is applied after this method has already returned.
                    x5Ext.snapshotVisible(snapshotBitmap, false, false, false, false,
                        0.5f, 0.5f) {
                        // 取截图 (5,5) 像素作为取色点
                        val pixelColor = snapshotBitmap.getPixel(5, 5)
                        // toHexString of the ARGB int gives the hex digits, so 0xFFFFFFFF becomes
                        // "FFFFFFFF", and "#FFFFFFFF" then parses as opaque white.
                        val colorHex = Integer.toHexString(pixelColor).uppercase(Locale.getDefault())
                        val x5WebViewColor = "#$colorHex"
                        // Recycled inside the callback, after the one pixel has been read, because
                        // the bitmap serves no other use.
                        snapshotBitmap.recycle()

                        if (x5WebViewColor.isNotEmpty()) {
                            animateBackground(binding.dsBridgeWebStatusBarView, Color.parseColor(x5WebViewColor))
                        }
                    }
                }
            } else {
                // 不在生命周期有效状态或非 X5 内核，使用系统 WebView 颜色
                val fallbackColor = BitMapUtil.getBackgroundColor(mWebView)
                // BitMapUtil returns a color string, and Color.parseColor throws on a bad format.
                // Inside this try, that failure lands in the catch.
                animateBackground(binding.dsBridgeWebStatusBarView, Color.parseColor(fallbackColor))
            }
        } catch (e: Exception) {
            // 任一环节异常，兜底
            e.printStackTrace()
            // Any failure above retries with the system web view color. An exception thrown in
            // this fallback is not caught here.
            val fallbackColor = BitMapUtil.getBackgroundColor(mWebView)
            animateBackground(binding.dsBridgeWebStatusBarView, Color.parseColor(fallbackColor))
        }
    }

    /*** 启动相机*/
    private fun openCamera() {
        // Takes one photo through PictureSelector, with XXPermissions answering its permission
        // checks. The result paths become URI strings for deliverFileResults; when none are
        // usable, the pending chooser callback is answered with null.
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(createCompressEngine())
                .setSandboxFileEngine(EngineUriToFileTransform.getInstance())
                .setPermissionsInterceptListener(object : OnPermissionsInterceptListener {
                    override fun requestPermission(
                            fragment: Fragment,
                            permissionArray: Array<String>,
                            call: OnRequestPermissionListener
                    ) {
                        // Forwards the outcome to PictureSelector: a grant passes the "all" flag,
                        // and any denial reports false for the whole array.
                        XXPermissions.with(fragment).permission(*permissionArray)
                                .request(object : OnPermissionCallback {
                                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                        call.onCall(permissionArray, all)
                                    }

                                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                        call.onCall(permissionArray, false)
                                    }
                                })
                    }

                    override fun hasPermissions(fragment: Fragment, permissionArray: Array<String>): Boolean {
                        return XXPermissions.isGranted(fragment.requireContext(), *permissionArray)
                    }
                })
                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                    override fun onResult(result: ArrayList<LocalMedia?>) {
                        val selection = ArrayList<String>()
                        for (media in result) {
                            // Entries with a null media or an empty path are skipped, so the rest
                            // of the batch still goes through.
                            if (media == null || media.path.isEmpty()) {
                                continue
                            }
                            if (media.isCompressed) {
                                selection.add(Uri.fromFile(File(media.compressPath)).toString())
                            } else {
                                selection.add(
                                        (if (PictureMimeType.isContent(media.path) && !media.isCut && !media.isCompressed) Uri.parse(
                                                media.path
                                        ) else media.path).toString()
                                )
                            }
                        }
                        // deliverFileResults clears the callback once the list has been delivered.
                        // An empty selection still has to answer the page, so it answers with null
                        // instead.
                        if (selection.isNotEmpty()) {
                            deliverFileResults(selection)
                        } else {
                            // dismissReceiveValue nulls both callbacks, so when the popup's
                            // dismiss listener calls it again it finds nothing left to answer.
                            dismissReceiveValue()
                            selectImagePopup.dismiss()
                        }
                    }

                    override fun onCancel() {
                        this@DsBridgeWebActivity.showToast("用户取消拍摄")
                        dismissReceiveValue()
                        selectImagePopup.dismiss()
                    }
                })
    }

    /**
     * Builds the explanation dialog only when none is showing, so a second call while it is
     * visible neither rebuilds it nor replaces the listener. The listener receives 1 for the
     * positive button and 0 for the negative one.
     */
    private fun showPermissionDialog(message: String, listener: PermissionDialogListener) {

        if (permissionDialog?.isShowing != true) {
            permissionDialog = CommonDialog.Builder(this)
                    .setTitle("权限申请说明")
                    .setMessage(message)
                    .setNegativeButton("") { dialog, which ->
                        dialog?.dismiss()
                        listener.onDialogChoice(0)
                    }
                    .setPositiveButton("") { dialog, which ->
                        dialog?.dismiss()
                        listener.onDialogChoice(1)
                    }
                    .create()
            // The dialog cannot be cancelled by back or by touching outside, so the user has to
            // press a button and the listener always runs.
            permissionDialog?.setCancelable(false)
            permissionDialog?.setCanceledOnTouchOutside(false)
        }

        // 未显示时才显示
        if (!permissionDialog!!.isShowing) {
            permissionDialog?.show()
        }
    }

    /**
     * Each call creates a new dialog, so the isShowing check below only covers this fresh
     * instance. The positive button opens this app's details page in system settings.
     */
    private fun showSettingsDialog(message: String) {
        val dialog = CommonDialog.Builder(this)
                .setTitle("")
                .setMessage(message)
                .setNegativeButton("") { dialog, _ ->
                    dialog?.dismiss()
                }
                .setPositiveButton("") { dialog, _ ->
                    dialog?.dismiss()
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", packageName, null)
                    // Request code 10200 matches none of the branches in onActivityResult.
                    startActivityForResult(intent, 10200)
                }
                .create()

        // 未显示时才显示
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    // 显示更新弹窗，低版本先申请存储权限
    private fun requestStoragePermission() {
        // Any loading dialog is hidden first, so the update dialog is not left behind it.
        dismissLoadingDialog()
        // From Android 10 the update dialog opens without any storage request. On older versions
        // it opens only after the storage group is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ 不申请存储权限，直接显示更新弹窗
            val updateDialog = UpdateDialog(this)
            updateDialog.setOnConfirmListener {
                // The download starts only if PermissionCodes.allowDownload is true at the moment
                // the user confirms.
                if (PermissionCodes.allowDownload) downloadApkUpdate()
            }
            updateDialog.refreshContent()
            updateDialog.setCancelable(false)
            if (!updateDialog.isShowing) {
                updateDialog.show()
            }
        } else {
            XXPermissions.with(this).permission(Permission.Group.STORAGE)
                    .unchecked().request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    val updateDialog = UpdateDialog(this@DsBridgeWebActivity)
                    updateDialog.setOnConfirmListener {
                        if (PermissionCodes.allowDownload) downloadApkUpdate()
                    }
                    updateDialog.refreshContent()
                    updateDialog.setCancelable(false)
                    if (!updateDialog.isShowing) {
                        updateDialog.show()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // never is true when the denial is permanent. In that case the user is sent to
                    // the settings page instead of being asked again.
                    if (never) {
                        this@DsBridgeWebActivity.showToast("")

                        // 如果权限被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(this@DsBridgeWebActivity, permissions)
                    } else {
                        this@DsBridgeWebActivity.showToast("")
                    }
                }
            })
        }
    }


    /**
     * Uploads the chosen document as multipart data to a path taken from mJSApi.mParamsJSONObject.
     * It then completes mJSApi.mHandler with isSuccess plus either data or msg.
     */
    private fun uploadFile(uri: Uri) {
        // Without params there is no target path, so it stops after a toast and leaves the page's
        // handler uncompleted.
        if (mJSApi.mParamsJSONObject == null || mJSApi.mParamsJSONObject?.length() == 0) {
            showToast("参数为空，不能上传文件")
            return
        }
        val paramsJSONObject = mJSApi.mParamsJSONObject

        val url = paramsJSONObject!!.optStringValue("")
        // Normalizes the target into an api path: "upload" and "/upload" both become "api/upload",
        // and any text that already contains "api" is used unchanged.
        val path = if (url.contains("api")) {
            url
        } else if (url.startsWith("/")) {
            "api$url"
        } else {
            "api/$url"
        }

        // getJSONObject throws JSONException when formData is missing, and nothing in this method
        // catches it.
        val formData = paramsJSONObject.getJSONObject("formData")

        // 将JSONObject转换为HashMap
        val map = formData.toStringMap()

        // The URI-to-file helper is chosen by API level. The !! throws NullPointerException when
        // the helper cannot produce a file.
        val file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            FileUtil.uriToFile(this, uri)!!
        } else {
            FileUtilKt().uriToFile(this, uri)!!
        }

        // 将文件读取为 ByteArray
        val fileContent = file.readBytes()

        // 使用 ByteArray 创建 RequestBody
        val requestBody =
                RequestBody.create(MediaType.parse("multipart/form-data"), fileContent)

        // The whole file was read into memory above, so memory use grows with file size. The part
        // is named "file" and carries the local file name.
        val filePartBody = MultipartBody.Part.createFormData(
                "file", file.name, requestBody
        )

        // 将map转换为RequestBody对象
        val system = StringUtil.getMapStringValue(map, "system")
                ?.let { RequestBody.create(MediaType.parse("multipart/form-data"), it) }
        // Each optional form field becomes a part only if its key is in formData. Otherwise it
        // stays null and is passed to the API call as null.
        val type = StringUtil.getMapStringValue(map, "type")
                ?.let { RequestBody.create(MediaType.parse("multipart/form-data"), it) }
        val creditNo = StringUtil.getMapStringValue(map, "creditNo")
                ?.let { RequestBody.create(MediaType.parse("multipart/form-data"), it) }
        val dirName = StringUtil.getMapStringValue(map, "dirName")
                ?.let { RequestBody.create(MediaType.parse("multipart/form-data"), it) }
        val bePrivate = RequestBody.create(MediaType.parse("multipart/form-data"),
                StringUtil.getMapStringValue(map, "bePrivate") ?: "1")
        val fileName = StringUtil.getMapStringValue(map, "fileName")
                ?.let { RequestBody.create(MediaType.parse("multipart/form-data"), it) }
        val nameKey = StringUtil.getMapStringValue(map, "")
                ?.let { RequestBody.create(MediaType.parse("multipart/form-data"), it) }

        showLoadingDialog()
        // The request runs on the IO scheduler and results are observed on the main thread, where
        // the dialogs and the bridge handler are touched.
        val upload = ApiClient.getApiService().uploadFile(
            path,
            system,
            type,
            creditNo,
            dirName,
            null,
            fileName,
            nameKey,
            filePartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        // Both outcomes hide the loading dialog and complete the page's pending call. Success
        // sends {isSuccess:true, data}; failure sends {isSuccess:false, msg} with the error's
        // message.
        upload.subscribeResult(
            { entity ->
                dismissLoadingDialog()
                // 上传成功
                val map = mutableMapOf<String, Any?>()
                map["isSuccess"] = true
                map["data"] = entity.data
                mJSApi.mHandler?.complete(JSONObject(map))
                showToast("上传文件成功")
            }, {
        dismissLoadingDialog()
        showToast(it.message)
        val map = mutableMapOf<String, Any?>()
        map["isSuccess"] = false
        map["msg"] = it.message
        mJSApi.mHandler?.complete(JSONObject(map))
    })
    }

    var isModifyHeadImg = false


    /**
     * Declared as a fun interface so callers can pass a lambda, as handleShareFile does.
     */
    private fun interface PermissionDialogListener {
        // dialogType 1 为确定，0 为取消
        fun onDialogChoice(dialogType: Int)
    }


    /**
     * Extra request headers. fillAuthHeader puts the Authorization token here before the web view
     * is built.
     */
    private var map = HashMap<String, String>()
    /**
     * The source path that onActivityResult resolves against saveDir to find the camera file below
     * Android 10.
     */
    private var cachedPath = ""

    /**
     * Sends a file to a WeChat chat. An http path uses the bytes passed in, while a local path is
     * read from disk; either way filePath is also set on the file object. An http path with null
     * data sends no bytes.
     */
    fun shareFileToWeChat(filePath: String, data: ByteArray?) {
        // 初始化一个 WXFileObject 对象
        val fileObj = WXFileObject()

        if (filePath.startsWith("http")) {
            // 存放文件的byte数组
            fileObj.fileData = data
        } else {
            // 读取本地文件为byte数组
            fileObj.fileData = ShareMultiImageToWeChatUtil.inputStreamToByte(filePath)
        }
        // 设置微信的文件本地路径
        fileObj.filePath = filePath

        // 开始构造 WXMediaMessage 对象
        val msg = WXMediaMessage(fileObj)
        msg.title = "title"
        // 开始构造 SendMessageToWX.Req 消息载体
        val req = SendMessageToWX.Req()
        // A millisecond timestamp as the transaction id keeps each request distinct.
        req.transaction = System.currentTimeMillis().toString()
        // 填充 WXMediaMessage 对象
        req.message = msg
        // 发送到微信会话（WXSceneSession）
        req.scene = SendMessageToWX.Req.WXSceneSession
        // 通过 WXAPIFactory 工具获取 IWXAPI 实例
        val wxApi = WXAPIFactory.createWXAPI(this, "")
        // 调用 IWXAPI 对象的 sendReq 方法发送文件到微信
        wxApi.sendReq(req)
    }

    /**
     * Builds a WeChat mini-program share through Umeng from the page's JSON. The thumbnail comes
     * from base64 text, an image URL or a web view screenshot, and a missing description gets
     * default text. ShareListener receives the outcome.
     */
    private fun shareMiniProgram(json: FastJSONObject) {
        var url =
                json.getString("webpageUrl")
        // An empty webpageUrl falls back to a fixed address, which becomes the web link shown by
        // older clients.
        if (StringUtil.isEmpty(url)) {
            url = "https://www.app.example"
        }
        val umMin = UMMin(url)
        // 兼容低版本的网页链接
        var image = UMImage(this, R.mipmap.logo)
        // 压缩格式设置
        image.compressStyle = UMImage.CompressStyle.SCALE

        // 小程序消息封面图片
        var cover = json.getString("hdImageUrl")
        // hdImageUrl decides the thumbnail. Non-URL text is decoded as base64, a URL is loaded as
        // it is, and an empty value leads to a screenshot of the web view.
        if (!StringUtil.isEmpty(cover)) {
            if (!FileUtilKt().isUrl(cover)) {
                try {
                    // A data-URI prefix is dropped by keeping what follows the first comma, so
                    // "data:image/png;base64,AAAA" keeps "AAAA".
                    if (cover.contains(",")) {
                        cover = cover.split(",")[1]
                    }
                    val thumbBitmap = FileUtilKt().decodeBase64ToBitmap(cover)
                    image = UMImage(this, thumbBitmap)
                    image.compressStyle = UMImage.CompressStyle.QUALITY
                    umMin.thumb = image
                } catch (e: IllegalArgumentException) {
                    umMin.thumb = image
                }
            } else {
                umMin.thumb = UMImage(this, cover)
            }

        } else {
            // If the view has no size or capturing fails, the screenshot is null and no thumbnail
            // is set.
            val screenshot = captureWebViewBitmap()
            if (screenshot != null) {
                image = UMImage(this, screenshot)
                image.compressStyle = UMImage.CompressStyle.QUALITY
                umMin.thumb = image
            }
        }
        // 小程序消息title
        umMin.title = json.getString("title")
        // 小程序消息描述
        val descr = json.getString("descr")
        // An empty or null descr is replaced by a fixed default text.
        umMin.description =
                if (StringUtil.isEmpty(descr)) "更多消息请打开筑梦云小程序" else descr
        // 小程序页面路径
        umMin.path = json.getString("path")

        umMin.userName = json.getString("originId") // 小程序原始id,在微信平台查询
        // The share targets WeChat, and JsApi.ShareListener receives the result.
        ShareAction(this).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(
                JsApi.ShareListener(this)).share()
    }


    /**
     * Fades from the current solid color to the target over 100 ms. A background that is not a
     * ColorDrawable starts from 0 (transparent), and ofArgb blends each ARGB channel separately.
     */
    private fun animateBackground(v: View, to: Int) {
        val from = if (v.background is ColorDrawable) (v.background as ColorDrawable).color else 0
        val anim = ValueAnimator.ofArgb(from, to)
        anim.duration = 100
        anim.addUpdateListener { animator -> updateViewBackgroundColor(v, animator) }
        anim.start()
    }

    private fun updateViewBackgroundColor(v: View, animator: ValueAnimator) {
        v.setBackgroundColor(animator.animatedValue as Int)
    }

    /**
     * Draws the whole web view into a bitmap, then crops a square that starts 50dp from the top
     * and is at most 400dp wide, for use as a share thumbnail. It returns null for a zero-sized
     * view or on any exception.
     */
    private fun captureWebViewBitmap(): Bitmap? {
        var screenshot: Bitmap? = null
        // Input is disabled while drawing and re-enabled in finally, which also covers the early
        // null return.
        mWebView.setEnabled(false)
        try {
            val width = mWebView.width
            val height = mWebView.height

            if (width <= 0 || height <= 0) {
                return null
            }

            // 创建完整的Bitmap
            val fullBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            mWebView.draw(Canvas(fullBitmap))
            // 计算裁剪的区域，基于CardView的位置
            val cardTopY = dpToPx(50f) // CardView距离顶部的偏移量
            val cardmarginLeft = 0
            val cardmarginTop = cardTopY

            // 裁剪的宽和高：CardView的宽度和高度
            val cardWidth = min(width, dpToPx(400f)) // CardView宽度最多为400dp
            // The square is cut short at the bitmap's edges by the min calls below, and nothing is
            // cropped when the view is no taller than the top offset.
            val cardHeight = cardWidth // CardView高度与宽度相同

            // 确保裁剪的尺寸不会超出位图的边界
            val marginLeft =
                    min(
                            cardmarginLeft + cardWidth,
                            fullBitmap.width
                    ) // 确保裁剪区域不超出位图的宽度
            val marginTop =
                    min(
                            cardmarginTop + cardHeight,
                            fullBitmap.height
                    ) // 确保裁剪区域不超出位图的高度

            // 如果剪切区域有效，进行裁剪
            if (marginTop > cardmarginTop && marginLeft > cardmarginLeft) {

                // 裁剪位图到CardView的位置
                screenshot = Bitmap.createBitmap(
                        fullBitmap,
                        cardmarginLeft,
                        cardmarginTop,
                        marginLeft - cardmarginLeft,
                        marginTop - cardmarginTop
                )

            }
        } catch (e: Exception) {
        } finally {
            mWebView.setEnabled(true)
        }
        return screenshot
    }

    // 将dp值转换为px值
    private fun dpToPx(dp: Float): Int {
        // applyDimension scales by screen density and toInt truncates, so 50dp at density 2.75
        // gives 137.5 and then 137.
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                resources.displayMetrics
        ).toInt()
    }

    /**
     * 初始化WebView
     */
    private fun initWebView() {
        windowManager = getWindowManager()

        // 创建WebView
        mWebView = DWebView(this)
        // 设置布局参数
        val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Built in code and added at index 0 of the container, so the container's other children
        // are drawn above it.
        mWebView.layoutParams = layoutParams
        mWebView.disableJavascriptDialogBlock(false)

        mWebView.overScrollMode = View.OVER_SCROLL_NEVER

        // 将WebView添加到布局中
        binding.webViewContainer.addView(mWebView, 0)

        // A null namespace registers AjaxBridge in DSBridge's default namespace, so the page's
        // onAjaxRequest calls reach it.
        mWebView.addJavascriptObject(AjaxBridge(), null)

        DWebView.setWebContentsDebuggingEnabled(false)

        // mJSApi is assigned only here, so reading it before the token emission fails the lateinit
        // check.
        mJSApi = JsApi(this@DsBridgeWebActivity)

        mWebView.webViewClient = object : WebViewClient() {

            // Each finished load cancels the previous color job and schedules a new one. With
            // quick redirects, the color is applied once, statusBarColorDelay ms after the last
            // finish.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                println("onPageFinished ： $url")

                // 取消前一个加载任务（如果存在）
                loadJob?.cancel()

                // 启动新的加载任务：延迟后根据页面颜色设置状态栏
                loadJob = lifecycleScope.launch(Dispatchers.Main) {
                    delay(statusBarColorDelay)
                    // Passing 0 makes applyStatusBarColor sample the page's color instead of using
                    // a fixed one.
                    applyStatusBarColor(0)
                }
            }

            override fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?) {
                super.onPageStarted(webView, url, bitmap)
                println("onPageStarted ： $url ")
                // Every page start shows the loading dialog; onProgressChanged hides it again once
                // progress reaches 100.
                showLoadingDialog()
            }

            override fun shouldOverrideUrlLoading(
                    webView: WebView?,
                    url: String?
            ): Boolean {
                return super.shouldOverrideUrlLoading(webView, url)
            }

        }

        // 注入JSApi
        mWebView.addJavascriptObject(mJSApi, null)

        // 配置WebChromeClient
        initChromeClient()

        // A null or empty url loads the enterprise page from PermissionCodes instead.
        if (!this.url.isNullOrEmpty()) {
            mWebView.loadUrl(this.url)
        } else {
            mWebView.loadUrl(PermissionCodes.currentEnterpriseWebUrl())
        }
    }

    /**
     * The single pending status-bar color job. It is replaced on each page finish and cancelled in
     * onPause and onDestroy.
     */
    private var loadJob: Job? = null

    /**
     * One download service shared by all calls. downloadFile sets its listener again on each call,
     * so only the latest listener receives events.
     */
    private val downloadService = DownloadService()
    /**
     * A public list of page paths that initWhiteUrls fills during initView.
     */
    val whiteUrlList: MutableList<String> = ArrayList()
    /**
     * Milliseconds to wait after a page finish before sampling its color; a public var with 500 as
     * the default.
     */
    var statusBarColorDelay: Long = 500


    /**
     * Downloads a remote file under a local name; on success it shares the file to a WeChat friend
     * and steps the page back. On Android 10+ the target is in the app's documents folder, and
     * below that it comes from FileUtilKt.createDownFile.
     */
    fun downloadFile(url: String, name: String) {
        val file: File?
        val localName = toLocalFileName(name)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = File(FileTools.getDocumentsFile(this), localName)
        } else {
            file = FileUtilKt().createDownFile(this, localName)
            if (file != null) {
                FileProvider.getUriForFile(
                        this,
                        application.packageName + ".fileprovider",
                        file
                )
            }
        }
        // With an empty url or no file, nothing is downloaded, but the listener below is still set
        // on the service.
        if (url.isNotEmpty() && file != null) {
            showLoadingDialog()
            downloadService.download(url, file)
        }
        downloadService.setOnDownloadStatusListener(

                object : OnDownloadStatusListener {
                    override fun onProgress(
                            soFarBytes: Long, totalBytes: Long, isContinue: Boolean
                    ) {
                    }

                    // A null result file hides the dialog and shares nothing.
                    override fun onSuccessful(tag: String?, file: File?) {
                        dismissLoadingDialog()
                        file?.let {
                            shareImageToWeChat(it)
                        }
                    }

                    override fun onError(throwable: Throwable?) {
                        dismissLoadingDialog()
                        // The toast shows the throwable's message, or the text "null" when there
                        // is none.
                        this@DsBridgeWebActivity.showToast("${throwable?.message}")
                    }
                })
    }

    // 仅保留文件名的最后一段，不含目录部分
    private fun toLocalFileName(name: String): String {
        // Keeps only the last segment after "/" or "\", so "a/b\c.pdf" gives "c.pdf". A result of
        // "." or ".." becomes "".
        val base = name.substringAfterLast('/').substringAfterLast('\\')
        return if (base == "." || base == "..") "" else base
    }

    /**
     * After handing the file to WeChat, the web view also steps back one page.
     */
    private fun shareImageToWeChat(file: File) {
        ShareMultiImageToWeChatUtil.shareWechatFriend(this, file)
        mWebView.goBack()
    }

    // 处理微信分享文件逻辑
    private fun handleShareFile(event: MessageEvent) {
        // Reads the event data as org.json. getString throws JSONException when a key is missing,
        // and event() declares that exception.
        val json = JSONObject(event.data.toString())
        val file = json.getString("fileUrl") ?: ""
        val name = json.getString("fileName") ?: ""

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10, remote files are downloaded first and local paths go straight to
            // WeChat, with no permission step.
            if (file.startsWith("http")) {
                // 如果文件地址是HTTP路径，需要下载到本地再进行分享；未传文件名时取链接最后一段
                val parts = file.split("/").toTypedArray()
                downloadFile(file, if (name.isEmpty()) parts[parts.size - 1] else name)
            } else {
                shareFileToWeChat(file, null)
            }
        } else {
            // 请求存储权限
            showPermissionDialog("请允许使用存储权限，下载功能需要设备存储权限才能保存。") { dialogType ->
                if (dialogType == 1) {
                    // The storage group is requested only after the user accepts the explanation
                    // dialog. Declining steps the web view back instead.
                    XXPermissions.with(this).permission(Permission.Group.STORAGE)
                            .unchecked().request(object : OnPermissionCallback {
                                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                    if (file.startsWith("http")) {
                                        downloadFile(file, if (name.isEmpty()) file.substringAfterLast("/") else name)
                                    } else {
                                        shareFileToWeChat(file, null)
                                    }
                                }

                                // A temporary denial does nothing more and leaves the page where
                                // it is.
                                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                    if (never) {
                                        XXPermissions.startPermissionActivity(this@DsBridgeWebActivity, permissions)
                                    }
                                }
                            })
                } else {
                    mWebView.goBack()
                }
            }
        }


    }

    // 从服务器下载并更新APK
    private fun downloadApkUpdate() {
        // Returns without doing anything when there is no update info or its URL is empty.
        if (UpdateUtil.mApkInfo == null
                || StringUtil.isEmpty(UpdateUtil.mApkInfo?.url)
        ) return

        val progressDialog = DownloadProgressDialog(this)
        // UpdateUtil's notification is set up before the download starts, and the progress dialog
        // cannot be cancelled.
        UpdateUtil.initNotification(this)
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.show()

        // The file name is the version code followed by ".apk", so versionCode 42 gives "42.apk".
        val fileName = "" + UpdateUtil.mApkInfo!!.versionCode + ".apk"

        // 启动协程下载APK
        lifecycleScope.launch {
            // Runs in lifecycleScope, so destroying the activity cancels the download coroutine.
            UpdateUtil.downloadApk(fileName, progressDialog)
        }
    }

    /**
     * 隐藏系统栏（状态栏和导航栏）
     */
    private fun hideSystemBars(rootView: View) {
        // 获取 WindowInsetsController
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)

        // Works on the window's decor view and hides the status bar and the navigation bar
        // together.
        insetsController.hide(WindowInsetsCompat.Type.systemBars())
    }

    private fun createCompressEngine(): CompressFileEngine {
        return ImageCompressEngine()
    }

    /**
     * Refreshes the stored user info while logged in; when logged out it does nothing.
     */
    private fun fetchUserInfo() {
        if (LoginUtil.isLogin()) {
            showLoadingDialog()
            ApiClient.getApiService().getUserInfo()
                    // 设置接口访问的线程
                    .subscribeOn(Schedulers.io())// 事件产生的线程（生产者的线程）
                    .observeOn(AndroidSchedulers.mainThread())  // 事件的消费者的线程(消费者的线程)
                    .subscribeResult(
                            {
                                LogUtils.i(it)
                                dismissLoadingDialog()
                                LoginUtil.saveUserInfo(this@DsBridgeWebActivity, it.data)
                            },
                            {
                                dismissLoadingDialog()
                                this@DsBridgeWebActivity.showToast(it.message)
                            }
                    )
        }
    }

    private fun isExternalStorageMounted(): Boolean {
        val state = Environment.getExternalStorageState()
        return Environment.MEDIA_MOUNTED == (state)
    }

    /**
     * Sets up the image source popup. Its dismiss listener answers any pending chooser callback
     * with null, so closing the popup by tapping outside still ends the page's file request.
     */
    @SuppressLint("InflateParams")
    private fun initPopup() {
        selectImagePopup = SelectedImagePopupWindow(this)
        selectImagePopup.setPopupGravity(Gravity.BOTTOM)
        selectImagePopup.setOverlayStatusbar(true)
        selectImagePopup.setOverlayStatusbarMode(BasePopupFlag.OVERLAY_MASK)
        selectImagePopup.setOverlayNavigationBar(false)
        selectImagePopup.setOutSideDismiss(true)
        // 设置dismiss监听器
        selectImagePopup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                // 处理popup关闭事件
                dismissReceiveValue()
            }
        })
        // 设置监听器
        selectImagePopup.setImageActionListener(object : SelectedImagePopupWindow.ImageActionListener {
            override fun onGallery() {
                requestGalleryPermission()
            }

            override fun onCamera() {
                requestCameraPermission()
            }

            override fun onCancel() {
                selectImagePopup.dismiss()
                dismissReceiveValue()
            }
        })
    }

    /**
     * 初始化WebChromeClient
     */
    private fun initChromeClient() {
        mWebView.webChromeClient = (object : WebChromeClient() {
            override fun onShowFileChooser(
                    webView: WebView?,
                    valueCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
            ): Boolean {
                // Both the params and acceptTypes are force-unwrapped, so a null for either throws
                // here.
                val accepts: Array<String> = fileChooserParams!!.acceptTypes!!
                val builder = StringBuilder()
                val fileType = ArrayList<String>()

                if (accepts.isNotEmpty()) {
                    // Collects every raw accept type into a ";"-joined string, and gathers the
                    // mapped MIME types for the system picker. Types missing from the map appear
                    // only in the joined string.
                    for (type in accepts) {
                        builder.append(type).append(';')
                        // 从映射表获取对应的文件类型
                        if (DownloadFileUtils.getMimeTypeMap().containsKey(type)) {
                            val mimeType = DownloadFileUtils.getMimeTypeMap()[type] as String
                            fileType.add(mimeType)
                        }
                    }
                }

                // 获取通用类型或默认通配符
                var acceptType = "*/*"
                if (builder.isNotEmpty()) {
                    acceptType = builder.toString()
                    acceptType = acceptType.substring(0, acceptType.length - 1)
                }
                // 图片类型弹出选择框，其他类型调用系统文件选择
                if ("image/*" == acceptType) {
                    // 处理图片选择
                    showAtLocation(mWebView)
                } else {
                    // 处理文档上传
                    try {
                        val intent = fileChooserParams.createIntent()
                        intent.type = "application/*" // Set type explicitly to application/* for documents
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, fileType.toTypedArray())
                        // One file per pick, which matches the single URI that onActivityResult
                        // returns.
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                        // The result comes back under REQUEST_CODE_FILE_CHOOSER and is handled by
                        // onActivityResult's chooser branch.
                        startActivityForResult(intent, PermissionCodes.REQUEST_CODE_FILE_CHOOSER)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                        this@DsBridgeWebActivity.showToast("未找到可以处理此操作的应用")
                    }
                }
                // Stored after the picker or popup has been started. Returning true tells the web
                // view that this activity now owns the callback and will answer it.
                multiFileCallback = valueCallback
                this@DsBridgeWebActivity.fileChooserParams = fileChooserParams

                return true
            }

            override fun onProgressChanged(webView: WebView?, newProgress: Int) {
                super.onProgressChanged(webView, newProgress)
                // Runs on every progress step below 100, so showLoadingDialog can be called many
                // times during one load.
                if (newProgress < 100) {
                    // Show loading
                    showLoadingDialog()
                } else {
                    // Hide loading
                    dismissLoadingDialog()
                }
            }

            @SuppressLint("SourceLockedOrientationActivity")
            override fun onHideCustomView() {
                // Removes the view added in onShowCustomView, then goes back to portrait with the
                // system bars shown.
                windowManager!!.removeViewImmediate(customView)
                customView = null
                // WebView已退出全屏
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                // 恢复系统UI为正常显示
                val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
                windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
            }

            override fun onShowCustomView(
                    view: View?, customViewCallback: IX5WebChromeClient.CustomViewCallback?
            ) {
                // Adds the fullscreen view straight to the window as an application-level layer
                // above the activity's content.
                windowManager!!.addView(
                        view, WindowManager.LayoutParams(
                        WindowManager.LayoutParams.TYPE_APPLICATION
                )
                )
                // Hidden bars and landscape apply only when a view is given. customView is still
                // set to the value passed in.
                if (view != null) {
                    hideSystemBars(view)
                    // WebView处于全屏显示
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
                customView = view
            }

            override fun onJsPrompt(
                    webView: WebView?, url: String?, message: String?, defaultValue: String?, jsPromptresult: JsPromptResult?
            ): Boolean {
                // Prompt, alert and confirm share the same two-button dialog. A choice of 1
                // confirms the result, and any other choice cancels it.
                showConfirmDialog("", message ?: "", "", "") { dialogType ->
                    confirmOrCancel(jsPromptresult, dialogType)
                }
                // Returning true tells the web view the dialog is handled here, so the page waits
                // until confirm or cancel is called.
                return true
            }

            override fun onJsAlert(
                    webView: WebView?, url: String?, message: String?, jsResult: JsResult?
            ): Boolean {
                showConfirmDialog("", message ?: "", "", "") { dialogType ->
                    confirmOrCancel(jsResult, dialogType)
                }
                return true
            }

            override fun onJsConfirm(
                    webView: WebView?, url: String?, message: String?, jsConfirmresult: JsResult?
            ): Boolean {
                showConfirmDialog("", message ?: "", "", "") { dialogType ->
                    confirmOrCancel(jsConfirmresult, dialogType)
                }
                return true
            }
        })
    }

    /**
     * The prompt result is passed as a JsResult, so this one helper serves all three dialogs. A
     * null result is ignored.
     */
    private fun confirmOrCancel(
            jsResultOrPrompt: JsResult?, dialogType: Int
    ) {
        if (dialogType == 1) {
            jsResultOrPrompt?.confirm()
        } else {
            jsResultOrPrompt?.cancel()
        }
    }


    /**
     * Returns false, and initView sets up ImmersionBar directly instead.
     */
    override fun enabledImmersionBar(): Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        // A transparent status bar with automatic dark or light icons, based on the color behind
        // them with a 0.2 threshold.
        immersionBar {
            transparentStatusBar()
            // keyboardEnable lets the layout move up when the soft keyboard opens.
            keyboardEnable(true)
            navigationBarColor(R.color.color_white)
            statusBarDarkFont(true, 0.2f)
            autoStatusBarDarkModeEnable(true, 0.2f)
            autoNavigationBarDarkModeEnable(true, 0.2f)
            init()
        }
        // ImmersionBar resizes this placeholder view to the status bar's height, so the color set
        // on it later fills exactly that strip.
        ImmersionBar.setStatusBarView(this, binding.dsBridgeWebStatusBarView)
        // The token is read on an IO thread and the web view is built in onNext on the main
        // thread. onError is empty, so a failure there leaves the page without a web view.
        Observable.create<String> { emitter ->
            fillAuthHeader(this@DsBridgeWebActivity, emitter)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<String> {
            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
            }

            override fun onNext(value: String) {
                initWebView()
            }

            override fun onSubscribe(d: Disposable) {
            }
        })

        // These run right away, without waiting for the token, so the popup exists before the page
        // can ask for files.
        initWhiteUrls()
        initPopup()
        // UpdateUtil.checkUpdate receives this activity. An UPDATE_APP event handled in event()
        // later opens the update dialog.
        UpdateUtil.checkUpdate(this)
    }

    /**
     * Appends in the order written. As a plain ArrayList, the list keeps repeated paths, and each
     * call adds them again.
     */
    private fun initWhiteUrls() {
        whiteUrlList.add("/pages/health/index/index")
        whiteUrlList.add("/pages/loan/index/index")
        whiteUrlList.add("/packages/chatGPT/aiRoom/aiRoom")
        whiteUrlList.add("/pages/buildCompany/index/index")
        whiteUrlList.add("/pages/buildCompany/index/index")
        whiteUrlList.add("/pages/bidding/index/index")
        whiteUrlList.add("/pages/bidding/index/index")
        whiteUrlList.add("/pages/index/index")
        whiteUrlList.add("/projectService/#/pages/index/index")
        whiteUrlList.add("/decoration/#/pages/decoration/index/index")
        whiteUrlList.add("/pages/recruit/index/index")
        whiteUrlList.add("/mall/#/pages/index/index")
        whiteUrlList.add("/pages/index/index")
        whiteUrlList.add("/packages/machineNewHome/index")
        whiteUrlList.add("/machine/#/pages/index/index")
        whiteUrlList.add("/pages/secondhand/index/index")
        whiteUrlList.add("/pages/logistics/index/index")
        whiteUrlList.add("/pages/insurance/index/index")
        whiteUrlList.add("/pages/consultation/index/index")
        whiteUrlList.add("/pages/certification/index/index")
        whiteUrlList.add("/pages/buildRule/index/index")
        whiteUrlList.add("/pages/model/modelList/modelList")
        whiteUrlList.add("/pages/service/index/index")
        whiteUrlList.add("/pages/join/index/index")
    }

    /**
     * 【处理文件选择结果】公共方法：返回文件选择结果给WebView
     */
    private fun deliverFileResults(filePaths: ArrayList<String>) {
        val fileUris = mutableListOf<Uri>()
        for (path in filePaths) {
            val fileUri = Uri.parse(path)
            fileUris.add(fileUri)
            // Each path is parsed as a URI for the multi callback. If the single callback is set,
            // it gets Uri.fromFile(File(path)) for every path, so it runs once per path.
            if (singleFileCallback != null) {
                singleFileCallback!!.onReceiveValue(Uri.fromFile(File(path)))
            }
        }
        if (multiFileCallback != null) {
            // The array is sent only when at least one URI was collected. The multi callback is
            // cleared either way.
            if (fileUris.size > 0) {
                multiFileCallback!!.onReceiveValue(fileUris.toTypedArray())
            }
            multiFileCallback = null
        } else if (singleFileCallback != null) {
            singleFileCallback = null
        }

        // The popup is closed last. Its dismiss listener then finds both callbacks already
        // cleared.
        if (selectImagePopup.isShowing) {
            selectImagePopup.dismiss()
        }
    }

    /**
     * 【用户点击选择文件，手机相册返回】处理文档选择的Intent返回结果
     */
    private fun handleFileResult(requestCode: Int, data: Intent?) {
        // Both select-file request codes send the picked URI to uploadFile. With no data, the
        // pending callback is answered with null.
        if (data?.data != null) {
            val fileUri = data.data
            uploadFile(fileUri!!)
        } else {
            dismissReceiveValue()
        }
    }

    private fun showAtLocation(view: View?) {
        // Shows the popup only if it is not already showing and the activity is not finishing.
        if (!selectImagePopup.isShowing && !isFinishing) {
            selectImagePopup.showPopupWindow()
        }
    }


    /**
     * 【打开选择图片框】图片选择器回调处理
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun showGallery() {
        // Opens the gallery for JPEG and PNG only, up to mMaxSelectCount images, with the camera
        // tile hidden and the picker locked to portrait.
        isModifyHeadImg = true
        // 配置并打开图片选择器
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setCompressEngine(createCompressEngine())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(mMaxSelectCount)
                .isMaxSelectEnabledMask(true)
                .isFilterSizeDuration(true)
                .isDisplayCamera(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setQueryOnlyMimeType(
                        "image/jpeg", "image/jpg", "image/png"
                )
                .setSandboxFileEngine(EngineUriToFileTransform.getInstance())
                .setPermissionsInterceptListener(object : OnPermissionsInterceptListener {
                    override fun requestPermission(
                            fragment: Fragment,
                            permissionArray: Array<String>,
                            call: OnRequestPermissionListener
                    ) {
                        XXPermissions.with(fragment).permission(*permissionArray)
                                .request(object : OnPermissionCallback {
                                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                        call.onCall(permissionArray, all)
                                    }

                                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                        call.onCall(permissionArray, false)
                                    }
                                })
                    }

                    override fun hasPermissions(fragment: Fragment, permissionArray: Array<String>): Boolean {
                        return XXPermissions.isGranted(fragment.requireContext(), *permissionArray)
                    }
                })
                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                    override fun onResult(result: ArrayList<LocalMedia?>) {
                        val selection = ArrayList<String>()
                        for (media in result) {
                            if (media == null || media.path.isEmpty()) {
                                continue
                            }
                            if (media.isCompressed) {
                                selection.add(Uri.fromFile(File(media.compressPath)).toString())
                            } else {
                                // 未压缩时使用可用路径
                                val uri = media.availablePath
                                // An item without a usable path clears the pending callback and
                                // closes the popup, and the loop then moves on to the next item.
                                if (uri.isNullOrEmpty()) {
                                    dismissReceiveValue()
                                    selectImagePopup.dismiss()
                                    continue
                                }
                                selection.add(Uri.fromFile(File(uri)).toString())
                            }
                        }

                        if (selection.isNotEmpty()) {
                            deliverFileResults(selection)
                        } else {
                            dismissReceiveValue()
                            selectImagePopup.dismiss()
                        }
                    }

                    override fun onCancel() {
                        this@DsBridgeWebActivity.showToast("用户取消选择")
                        dismissReceiveValue()
                        selectImagePopup.dismiss()
                    }
                })
    }

    /**
     * 【请求token】在Observable线程中填充认证头
     */
    private fun fillAuthHeader(activity: DsBridgeWebActivity, emitter: ObservableEmitter<String>) {
        // Stores the token under Authorization, or "" when there is none. It then emits once, and
        // that emission makes initView's observer build the web view.
        activity.map["Authorization"] = LoginUtil.getToken() ?: ""
        emitter.onNext("")
    }

    /**
     * 【拍照】权限检查入口函数
     */
    private fun requestCameraPermission() {
        // With camera access granted, the camera opens at once. Otherwise the popup closes, the
        // base permission flow starts under requestCodeTakePhoto, and the chooser is answered with
        // null, so the page has to ask again after the grant.
        if (checkPermission(Manifest.permission.CAMERA)) {
            openCamera()
        } else {
            // 先关闭popup再请求权限
            if (selectImagePopup.isShowing) {
                selectImagePopup.dismiss()
            }
            needPermissionV2(
                    "",
                    "该功能需要使用相机，请授权允许开启相机权限才能使用拍摄功能",
                    PermissionCodes.requestCodeTakePhoto,
                    Manifest.permission.CAMERA
            )
            dismissReceiveValue()
        }
    }

    /**
     * 【相册】权限检查入口函数
     */
    private fun requestGalleryPermission() {
        when {
            // Android 13 and later check READ_MEDIA_IMAGES alone.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                if (checkPermission(Manifest.permission.READ_MEDIA_IMAGES)) {
                    showGallery()
                } else {
                    if (selectImagePopup.isShowing) {
                        selectImagePopup.dismiss()
                    }
                    needPermissionV2(
                            "",
                            "该功能需要使用存储，请授权允许开启存储权限才能使用相册功能",
                            PermissionCodes.requestCodeGallery,
                            Manifest.permission.READ_MEDIA_IMAGES
                    )
                    dismissReceiveValue()
                }
            }
            else -> {
                // Older versions check READ_EXTERNAL_STORAGE but request the whole storage group.
                // As with the camera, the chooser is answered with null while the request runs.
                if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showGallery()
                } else {
                    if (selectImagePopup.isShowing) {
                        selectImagePopup.dismiss()
                    }
                    needPermissionV2(
                            "",
                            "该功能需要使用存储，请授权允许开启存储权限才能使用相册功能",
                            PermissionCodes.requestCodeGallery,
                            *Permission.Group.STORAGE
                    )
                    dismissReceiveValue()
                }
            }
        }
    }

    /**
     * 以空结果结束待处理的文件选择回调
     */
    fun dismissReceiveValue() {
        // 清理多文件回调（文件/图片选择）
        multiFileCallback?.let {
            // Each callback is answered with null and then cleared, so a second call finds nothing
            // left to answer.
            it.onReceiveValue(null)
            multiFileCallback = null
        }
        // 清理单文件回调
        singleFileCallback?.let {
            it.onReceiveValue(null)
            singleFileCallback = null
        }
    }

    /**
     * Handles EventBus messages on the main thread and branches on event.code. Several branches
     * reply through mJSApi.mHandler, and login changes reply through mLoginHandler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100, sticky = false)
    @Throws(UnsupportedEncodingException::class, JSONException::class)
    fun event(event: MessageEvent) {
        // Closes the page through onBackPressed. That steps back in web history first, so the
        // activity is left only when there is no history.
        if (event.code == 10218) {
            // 关闭当前页面
            showToast(" EventBus closeCurrentPage")
            onBackPressed()
        } else if (event.code == EventCode.LOGIN_STATUS_CHANGE) {
            // 用户登录状态变化
            if (LoginUtil.isLogin()) {
                // When logged in, the stored user object is serialized with Gson and returned;
                // when logged out, the login call completes with null.
                val userJson = Gson().toJson(LoginUtil.getUserInfoLogin(this@DsBridgeWebActivity))
                mJSApi.mLoginHandler?.complete(JSONObject(userJson))
            } else {
                mJSApi.mLoginHandler?.complete(null)
            }
        } else if (event.code == EventCode.UPDATE_WEB_VERSION) {
            // H5文件有更新
            println("")
            // clearCache(true) also removes disk-cached files, so the next load fetches the
            // updated page files.
            mWebView.clearCache(true) // 同时清除磁盘缓存
            mWebView.clearHistory()
        } else if (event.code == EventCode.SCAN_SUCCESS) {
            // 扫一扫结果返回
            val map = mutableMapOf<String, Any?>()
            // The scanned text is returned as {content: ...}.
            map["content"] = event.data
            mJSApi.mHandler?.complete(JSONObject(map))
        } else if (event.code == EventCode.MAP_POINE_RESULT) {
            val map = mutableMapOf<String, Any?>()
            // A null map-point result reports isSuccess false. Otherwise the object is serialized
            // with Gson and parsed again as the data field.
            if (event.data == null) {
                map["isSuccess"] = false
            } else {
                map["isSuccess"] = true
                map["data"] = JSONObject(Gson().toJson(event.data))
            }
            mJSApi.mHandler?.complete(JSONObject(map))
        } else if (event.code == EventCode.GET_LOCATION_CITY_SUCCESS) {
            val location: String
            // With no stored location info, the page's pending call is not answered.
            val locationInfo = TencentLocationUtils.getLocationInfo(App.getContext())
            if (locationInfo != null) {
                location = Gson().toJson(locationInfo)
                val locationJson = JSONObject(location)
                mJSApi.mHandler?.complete(locationJson)
            }

        } else if (event.code == EventCode.UPDATE_APP) {
            // 下载新版本
            LogUtils.e("", "showUpdataDialog")
            // Opens the update flow; on older versions the storage permission is asked for first.
            requestStoragePermission()
        } else if (event.code == EventCode.WX_SHARE_FILE) {
            // 小程序分享文件
            handleShareFile(event)
        } else if (event.code == EventCode.WX_SHARE_MINI) {
            // 小程序分享小程序
            val json = FastJSONObject.parseObject(event.data.toString())
            // parseObject can return null, for example for empty text, and the !! then throws.
            shareMiniProgram(json!!)
        } else if (event.code == EventCode.WX_PAY_RESP) {
            // 微信支付返回值
            val map = mutableMapOf<String, Any?>()
            if (event.data == null) {
                map["isSuccess"] = false
                map["msg"] = ""
            } else {
                val payResult: FastJSONObject = FastJSONObject.parseObject(event.data.toString())
                // getString gives the field as text, so isSuccess is a string in this reply,
                // unlike the booleans sent by the other branches.
                map["isSuccess"] = payResult.getString("Success")
                map["msg"] = payResult.getString("Msg")
            }
            mJSApi.mHandler?.complete(JSONObject(map))
        } else if (event.code == EventCode.SAVE_IMAGE) {
            // 保存图片到相册
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10+ 无需存储权限
                saveBitmapToGallery(event.data as Bitmap)
            } else {
                // Below Android 10, the storage group is requested first. A denial answers the
                // page with isSuccess false, and a permanent denial also opens the settings page.
                XXPermissions.with(this).permission(Permission.Group.STORAGE).unchecked()
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                saveBitmapToGallery(event.data as Bitmap)
                            }

                            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                val map = mutableMapOf<String, Any?>()
                                if (never) {
                                    map["msg"] = ""
                                    map["isSuccess"] = false
                                    mJSApi.mHandler?.complete(JSONObject(map))
                                    this@DsBridgeWebActivity.showToast("")
                                    XXPermissions.startPermissionActivity(this@DsBridgeWebActivity, permissions)
                                } else {
                                    this@DsBridgeWebActivity.showToast("")
                                    map["msg"] = ""
                                    map["isSuccess"] = false
                                    mJSApi.mHandler?.complete(JSONObject(map))
                                }
                            }
                        })
            }
        } else if (event.code == EventCode.PREVIEW_IMAGE) {
            val json = FastJSONObject.parseObject(event.data.toString())
            var selectList: ArrayList<LocalMedia> = ArrayList()
            if (json != null) {
                val urls = json.getJSONArray("urls")
                val currentValue = json.getString("current")

                // Works out the start index: an empty value gives "0"; non-URL text is parsed as
                // an integer, so "2" gives "2" and "x" gives "0"; a URL is looked up in urls, and
                // "0" is used when it is not found.
                val current: String = if (currentValue.isNullOrEmpty()) {
                    // 如果current为空，默认显示第一张
                    "0"
                } else if (!currentValue.startsWith("https:") && !currentValue.startsWith("http")) {
                    // current为索引，无法解析时默认显示第一张
                    try {
                        currentValue.toInt().toString()
                    } catch (e: NumberFormatException) {
                        "0"
                    }
                } else if (urls != null && !urls.isEmpty()) {
                    // current是URL，需要找到对应的索引，找不到时默认显示第一张
                    val index = urls.indexOfFirst { it != null && it == currentValue }
                    if (index >= 0) index.toString() else "0"
                } else {
                    "0"
                }

                if (urls != null && !urls.isEmpty()) {
                    for (url in urls) {
                        val localMedia = LocalMedia()
                        localMedia.mimeType = "image/jpeg"
                        // Every URL is previewed as image/jpeg, whatever its real type.
                        localMedia.path = url.toString()
                        selectList.add(localMedia)
                    }

                    val previewModel = PictureSelector.create(this@DsBridgeWebActivity).openPreview()
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                                override fun onPreviewDelete(position: Int) {
                                }

                                override fun onLongPressDownload(context: Context, media: LocalMedia): Boolean {
                                    return false
                                }
                            })

                    // current is never empty at this point, so the start is its integer value. An
                    // index past the end of the list is not clamped here.
                    val startPosition = if (current.isEmpty()) 0 else current.toInt()
                    previewModel.startActivityPreview(startPosition, false, selectList)
                }
            }
        } else if (event.code == EventCode.PREVIEW_IMAGE_AND_VIDEO) {
            val json = FastJSONObject.parseObject(event.data.toString())
            val selectList: ArrayList<LocalMedia> = ArrayList()
            if (json != null) {
                val current = json.getString("current")
                val sources = json.getJSONArray("sources")

                if (sources != null && !sources.isEmpty()) {
                    // 解析sources数组，区分图片和视频
                    for (source in sources) {
                        // Each source can add an image, a video or both, so two sources that each
                        // have both give four items. Positions in the preview then no longer match
                        // source positions.
                        if (source != null) {
                            val sourceObj = FastJSONObject.parseObject(source.toString())
                            val imageUrl = sourceObj.getString("imageUrl")
                            val videoUrl = sourceObj.getString("videoUrl")

                            // 添加图片（如果存在）
                            if (!imageUrl.isNullOrEmpty()) {
                                val imageMedia = LocalMedia()
                                imageMedia.mimeType = "image/jpeg"
                                imageMedia.path = imageUrl
                                selectList.add(imageMedia)
                            }

                            // 添加视频（如果存在）
                            if (!videoUrl.isNullOrEmpty()) {
                                val videoMedia = LocalMedia()
                                // Videos are typed as video/mp4 and, with isUseSystemVideoPlayer
                                // set, play in the system player.
                                videoMedia.mimeType = "video/mp4"
                                videoMedia.path = videoUrl
                                selectList.add(videoMedia)
                            }
                        }
                    }
                    // 使用当前的数据源进行预览
                    val previewModel = PictureSelector.create(this@DsBridgeWebActivity).openPreview()
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setVideoPlayerEngine(IjkPlayerEngine())
                            .isVideoPauseResumePlay(true)          // 暂停/恢复播放
                            .isLoopAutoVideoPlay(false)             // 不循环播放
                            .isAutoVideoPlay(false)
                            .isUseSystemVideoPlayer(true)          // 使用系统播放器
                            .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                                override fun onPreviewDelete(position: Int) {
                                }

                                override fun onLongPressDownload(context: Context, media: LocalMedia): Boolean {
                                    return false
                                }
                            })

                    // current is used here as it comes, with no fallback, so it has to be a
                    // numeric string for toInt.
                    previewModel.startActivityPreview(if (current.isEmpty()) 0 else current.toInt(),
                            false,
                            selectList)
                }
            }
        } else if (event.code == EventCode.SAVE_FILE) {
            val json = FastJSONObject.parseObject(event.data.toString())
            val fileName = json.getString("fileName")
            val fileUrl = json.getString("fileUrl")
            // An empty fileUrl stops with a toast before anything is downloaded.
            if (fileUrl.isEmpty()) {
                this@DsBridgeWebActivity.showToast("保存失败,下载链接为空！")
                return
            }
            // The URL is decoded as UTF-8 before saving: "a%20b.pdf" becomes "a b.pdf", and a "+"
            // also turns into a space.
            val decodeUrl = URLDecoder.decode(fileUrl, "UTF-8")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveFileToDownloads(fileName, decodeUrl)
            } else {
                XXPermissions.with(this).permission(Permission.Group.STORAGE).unchecked()
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                saveFileToDownloads(fileName, decodeUrl)
                            }

                            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                if (never) {
                                    this@DsBridgeWebActivity.showToast("")
                                    XXPermissions.startPermissionActivity(this@DsBridgeWebActivity, permissions)
                                } else {
                                    this@DsBridgeWebActivity.showToast("")
                                }
                            }
                        })
            }
        } else if (event.code == EventCode.WEB_SET_STATUS_BAR_COLOR && event.data != null) {
            // The color text goes through parseColor, and event.data has to be a String for this
            // cast.
            binding.dsBridgeWebStatusBarView.setBackgroundColor(
                    parseColor(event.data as String)
            )
        }
    }

    /**
     * Shows a progress dialog that cannot be cancelled, then saves the remote file under a
     * timestamped name with the URL's extension. DownloadUtils.saveFile receives the dialog and a
     * mutable map for progress.
     */
    private fun saveFileToDownloads(fileName: String, fileUrl: String) {
        val progressDialog = DownloadProgressDialog(this)

        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.show()

        // 获取文件扩展名
        val extension = "." + FileTools.getFileType(fileUrl)

        // 生成保存的文件名
        val finalFileName = "bjt_save_file" + System.currentTimeMillis() + extension

        // 为了在协程进度回调中更新，这里需要一个可变的数据结构
        val progressData = HashMap<String, Any>()

        // Runs in lifecycleScope. A .pdf URL saved at time T is named bjt_save_fileT.pdf.
        lifecycleScope.launch {
            DownloadUtils.saveFile(fileUrl,
                    fileName,
                    finalFileName,
                    progressDialog,
                    progressData)
        }
    }


    // 保存Bitmap到相册
    private fun saveBitmapToGallery(bitmap: Bitmap) {
        // Runs in lifecycleScope, so leaving the activity cancels a save that has not finished.
        lifecycleScope.launch {
            DownloadUtils.saveBitmapToGallery(bitmap)
        }
    }

    /**
     * The two select-file codes upload the picked file. For other results, if a chooser callback
     * is pending, a failed result answers null, and the camera and file chooser codes answer with
     * their URI.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            if (requestCode == ConstantsActivity.REQUEST_SELECT_FILE
                    || requestCode == ConstantsActivity.REQUEST_SELECT_FILE_MP4
            ) {
                handleFileResult(requestCode, data)
                return
            }
        }
        // With no pending callback, every remaining result is ignored, including a cancelled
        // select-file request.
        if (singleFileCallback == null && multiFileCallback == null) {
            return
        }
        // Any result other than OK, such as the user backing out, ends the request with null so
        // the page can start a new one.
        if (resultCode != RESULT_OK) {
            if (multiFileCallback != null) {
                multiFileCallback!!.onReceiveValue(null)
                multiFileCallback = null
            }
            if (singleFileCallback != null) {
                singleFileCallback!!.onReceiveValue(null)
                singleFileCallback = null
            }
            return
        }
        if (requestCode == PermissionCodes.requestCodeCamera) {
            var result: Uri? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                result = cameraUri
            } else {
                // Below Android 10, the real path comes from cachedPath and saveDir, and a missing
                // file leaves result null.
                val realPath = FileUtil.getRealFilePathFromUri(cachedPath, saveDir)!!
                if (hasFile(realPath)) {
                    result = Uri.fromFile(File(realPath))
                }
            }
            if (multiFileCallback != null) {
                // result!! throws when no photo file was found.
                multiFileCallback!!.onReceiveValue(arrayOf(result!!))
                multiFileCallback = null
            } else if (singleFileCallback != null) {
                singleFileCallback!!.onReceiveValue(result)
                singleFileCallback = null
            }

        } else if (requestCode == PermissionCodes.REQUEST_CODE_FILE_CHOOSER) {
            // When the chooser returns no data, the callback stays pending after the toast.
            if (data == null || data.data == null) {
                this@DsBridgeWebActivity.showToast("无法读取该文件")
                return
            }
            if (multiFileCallback != null) {
                multiFileCallback!!.onReceiveValue(arrayOf(data.data!!))
                multiFileCallback = null
            } else if (singleFileCallback != null) {
                singleFileCallback!!.onReceiveValue(data.data)
                singleFileCallback = null
            }
        }
    }

    /**
     * Any exception from File, such as a SecurityException, is treated as the file not existing.
     */
    fun hasFile(filePath: String): Boolean {
        return try {
            val file = File(filePath)
            file.exists()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Steps back in web history first. At the first page, the activity finishes if other
     * activities remain; if it is the last one, a second press within 2000 ms exits the app.
     */
    override fun onBackPressed() {
        lifecycleScope.launch(Dispatchers.Main) {
            if (mWebView.canGoBack()) {
                mWebView.goBack()
            } else {
                val appManager = AppManager.getInstance()
                // Example: a press at t=0 shows the toast and records 0; another at t=1500 exits,
                // while one at t=2500 shows the toast again.
                if (appManager.getActivityCount() > 1) {
                    finish()
                } else if (System.currentTimeMillis() - PermissionCodes.lastBackPressTime > 2000L) {
                    // 两次返回间隔超过2秒时提示再按一次退出
                    this@DsBridgeWebActivity.showToast(getString(R.string.exit_app))
                    PermissionCodes.lastBackPressTime = System.currentTimeMillis()
                } else {
                    appManager.exitApp()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)

        // Registers only while the shared flag is false and this instance is not already
        // registered.
        if (!isEventBusRegistered()) {
            if (!EventBusManager.instance.isRegistered(this)) {
                EventBusManager.instance.register(this)
                setEventBusRegistered(true)
            }
        }

        // The title bar shows only when showNav is true. The toolbar's own title is then blanked,
        // and the custom title view shows title, or "" when it is null.
        binding.titleBar.root.visibility =
                if (showNav == true) View.VISIBLE else View.GONE
        if (showNav == true) {
            binding.titleBar.toolbar.title = ""
            binding.titleBar.toolbarTitle.text = title ?: ""
            setSupportActionBar(binding.titleBar.toolbar)
            // With the title bar shown, the status bar turns white with dark icons.
            immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init()
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // 在activity销毁时移除EventBus注册
        EventBusManager.instance.unregister(this)
        // Unregisters and resets the shared flag, so the next instance created can register.
        setEventBusRegistered(false)

        // Releases the Umeng share resources held for this activity.
        val shareAPI = UMShareAPI.get(this)
        shareAPI.release()
        // The web view exists only if the token emission arrived, so it is checked before its
        // views are removed and it is destroyed.
        if (this::mWebView.isInitialized) {
            mWebView.removeAllViews()
            mWebView.destroy()
        }

        // 取消加载任务
        loadJob?.cancel()
    }

    /**
     * Pauses the web view before the base pause runs, and cancels any pending status-bar color
     * job.
     */
    override fun onPause() {
        if (this::mWebView.isInitialized) {
            mWebView.onPause()
        }
        super.onPause()
        loadJob?.cancel()
    }


    /**
     * A denied request answers the page with {accessible:false} for the check codes. Take-photo
     * and gallery do nothing more, since their chooser was already answered, and unknown codes
     * call PermissionCodes.init().
     */
    override fun onPermissionFail(requestCode: Int) {
        super.onPermissionFail(requestCode)

        val map = HashMap<String, Any>()
        map["accessible"] = false

        when (requestCode) {
            PermissionCodes.requestCodeCheckCamera -> {
                mJSApi.mHandler?.complete(JSONObject(map))
            }
            PermissionCodes.requestCodeScan -> {
                mJSApi.mHandler?.complete(JSONObject(map))
            }
            PermissionCodes.requestCodeTakePhoto -> {
            }
            PermissionCodes.requestCodeCheckLocation -> {
                mJSApi.mHandler?.complete(JSONObject(map))
            }
            PermissionCodes.requestCodeLocationOrStorage -> {
                mJSApi.mHandler?.complete(JSONObject(map))
            }
            PermissionCodes.requestCodeCheckMicrophone -> {
                mJSApi.mHandler?.complete(JSONObject(map))
            }
            PermissionCodes.requestCodeGallery -> {
            }
            else -> {
                // 处理默认或其他未定义的 requestCode
                PermissionCodes.init()
            }
        }
    }

    /**
     * A grant replies {accessible:true} for the check codes, while scan and the watermark camera
     * open their screens instead. Take-photo and gallery grants do nothing here, so the user has
     * to pick again.
     */
    override fun onPermissionSuccess(requestCode: Int) {
        super.onPermissionSuccess(requestCode)

        val map = HashMap<String, Any>()
        map["accessible"] = true

        when (requestCode) {
            PermissionCodes.requestCodeCheckCamera -> {
                mJSApi.mHandler?.complete(JSONObject(map))
            }
            PermissionCodes.requestCodeCheckLocation -> {
                mJSApi.mHandler?.complete(JSONObject(map))
            }
            PermissionCodes.requestCodeScan -> {
                startActivity(ScanActivity::class.java)
            }
            PermissionCodes.requestCodeWaterMarkCamera -> {
                ARouter.getInstance().build("/appRouter/other/waterMarkCamera").navigation()
            }
            PermissionCodes.requestCodeLocationOrStorage -> {
                mJSApi.mHandler?.complete(JSONObject(map))
            }
            PermissionCodes.requestCodeCheckMicrophone -> {
                mJSApi.mHandler?.complete(JSONObject(map))
            }
            else -> {
            }
        }

    }

    /**
     * Resumes the web view, and hides the system bars again while a fullscreen custom view is
     * still attached.
     */
    override fun onResume() {
        if (this::mWebView.isInitialized) {
            mWebView.onResume()
        }
        super.onResume()
        LogUtils.d("Ds Web onResume...")
        customView?.let {
            hideSystemBars(it)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    fun setMaxSelectCount(maxSelectCount: Int) {
        if (maxSelectCount > 0) {
            mMaxSelectCount = maxSelectCount
        }
    }

    /**
     * Compresses picked images with Luban, skipping files of 100 KB or less. Each source is
     * reported with its compressed absolute path, or with null when compression fails.
     */
    private class ImageCompressEngine : CompressFileEngine {
        override fun onStartCompress(
                context: Context,
                source: ArrayList<Uri>,
                call: OnKeyValueResultCallbackListener
        ) {
            // The filter decides which paths are compressed; the rename listener names each output
            // file.
            Luban.with(context).load(source).ignoreBy(100).setRenameListener { path ->
                createCompressFileName(path)
            }.filter { path ->
                isCompressible(path)
            }.setCompressListener(object : OnNewCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(source: String, compressFile: File) {
                    call.onCallback(source, compressFile.absolutePath)
                }

                override fun onError(source: String, e: Throwable) {
                    call.onCallback(source, null)
                }
            }).launch()
        }

        companion object {
            // 压缩后文件名：时间戳 + 原扩展名，无扩展名时使用 .jpg
            private fun createCompressFileName(path: String): String {
                // Keeps the text from the last dot on: "/x/a.png" gives a generated name plus
                // ".png", and a path with no dot gets ".jpg".
                val lastIndexOf = path.lastIndexOf(".")
                val extension = if (lastIndexOf != -1) path.substring(lastIndexOf) else ".jpg"
                return DateUtils.getCreateFileName("") + extension
            }

            private fun isCompressible(path: String): Boolean {
                // && binds tighter than ||, so this reads as (an image that is not http) or (not a
                // GIF).
                return PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)
                        || !PictureMimeType.isUrlHasGif(path)
            }
        }
    }

    // 注册到默认命名空间的 JS 对象
    class AjaxBridge internal constructor() {
        /**
         * The request is cast to org.json.JSONObject, so any other payload type throws
         * ClassCastException.
         */
        @JavascriptInterface
        fun onAjaxRequest(requestData: Any, handler: CompletionHandler<*>) {
            AjaxHandler.onAjaxRequest(requestData as JSONObject, handler)
        }
    }

    // Re-applies the status bar color a few times after the page has finished loading
    class PageFinishedLoop(private val webActivity: DsBridgeWebActivity) {
        /**
         * Three passes 100 ms apart, about 300 ms in all. Color.TRANSPARENT is 0, which makes
         * applyStatusBarColor sample the page each time.
         */
        suspend fun run() {
            repeat(3) {
                delay(100)
                webActivity.applyStatusBarColor(Color.TRANSPARENT)
            }
        }
    }

    /**
     * A storage permission callback for file sharing. A partial grant returns without acting;
     * event.data is taken as the file URL, which is downloaded and named by its last segment when
     * it starts with http, and otherwise shared directly.
     */
    class StoragePermissionCallback(
        private val event: MessageEvent,
        private val activity: DsBridgeWebActivity
    ) : OnPermissionCallback {
        override fun onGranted(permissions: List<String>, all: Boolean) {
            if (!all) {
                return
            }
            // The !! throws when the event carries no data.
            val data = event.data!!
            val fileUrl = data.toString()
            if (fileUrl.startsWith("http")) {
                val split = fileUrl.split("/").toTypedArray()
                val filename = split[split.size - 1]
                activity.downloadFile(fileUrl, filename)
            } else {
                activity.shareFileToWeChat(fileUrl, null)
            }
        }

        /**
         * Both denial paths step the web view back, and a permanent denial also opens the settings
         * page.
         */
        override fun onDenied(permissions: List<String>, never: Boolean) {
            if (never) {
                activity.showToast("被永久拒绝授权存储权限，请手动授予存储权限")
                XXPermissions.startPermissionActivity(activity, permissions)
                activity.mWebView.goBack()
            } else {
                activity.showToast("获取存储权限失败")

                activity.mWebView.goBack()
            }
        }
    }


    /**
     * Finishes an APK download: it fills the bar, updates notification 0 to 100% and then to
     * completed text, dismisses dialog, and starts installing the file's URI. progressDialog and
     * dialog may be the same object.
     */
    class DownloadSuccessTask(
        private val file: File,
        private val progressDialog: DownloadProgressDialog,
        private val activity: MyBaseActivity,
        private val dialog: DownloadProgressDialog
    ) {
        fun run() {
            progressDialog.setProgress(100)
            if (UpdateUtil.mNotificationManager != null) {
                // Notification id 0 is used for every notify call, so each one replaces the same
                // entry.
                val notification = UpdateUtil.mBuilder?.setProgress(100, 100, false)?.build()
                UpdateUtil.mNotificationManager!!.notify(0, notification)
            }
            val uri = Uri.fromFile(file)
            Log.d(activity.TAG, "版本更新>>>下载成功：$uri")
            // 下载完成进行相关逻辑操作
            dialog.dismiss()
            if (UpdateUtil.mNotificationManager != null) {
                val notification = UpdateUtil.mBuilder?.setContentTitle("下载完成")
                    ?.setContentText("点击安装")?.build()
                UpdateUtil.mNotificationManager!!.notify(0, notification)
            }
            UpdateUtil.installApk(activity, uri)
        }
    }

    /**
     * Logs the empty-URL error type, closes the dialog, and retitles notification 0 as failed when
     * a notification manager exists.
     */
    class UrlEmptyDownloadFailure(
        private val activity: DsBridgeWebActivity,
        private val dialog: DownloadProgressDialog
    ) {
        fun run() {
            val errorMessage = DownloadFileUtils.DownloadErrorType.URL_IS_EMPTY
            Log.d(activity.TAG, "版本更新>>>下载失败：$errorMessage")
            dialog.dismiss()
            UpdateUtil.mNotificationManager?.let {
                it.notify(0, UpdateUtil.mBuilder?.setContentTitle("下载失败")?.build())
            }
        }
    }


    /**
     * The same steps as the empty-URL case, with the file-name error type.
     */
    class FileNameEmptyDownloadFailure(
        private val activity: DsBridgeWebActivity,
        private val dialog: DownloadProgressDialog
    ) {
        fun run() {
            val errorMessage = DownloadFileUtils.DownloadErrorType.FILE_NAME_IS_EMPTY
            Log.d(activity.TAG, "版本更新>>>下载失败：$errorMessage")
            dialog.dismiss()
            UpdateUtil.mNotificationManager?.let {
                it.notify(0, UpdateUtil.mBuilder?.setContentTitle("下载失败")?.build())
            }
        }
    }


    /**
     * The same steps again for an empty response body. This one accepts any MyBaseActivity.
     */
    class BodyEmptyDownloadFailure(
        private val activity: MyBaseActivity,
        private val dialog: DownloadProgressDialog
    ) {
        fun run() {
            val errorMessage = DownloadFileUtils.DownloadErrorType.BODY_IS_EMPTY
            Log.d(activity.TAG, "版本更新>>>下载失败：$errorMessage")
            dialog.dismiss()
            UpdateUtil.mNotificationManager?.let {
                it.notify(0, UpdateUtil.mBuilder?.setContentTitle("下载失败")?.build())
            }
        }
    }

    /**
     * Forwards Luban results to PictureSelector's key-value listener: the compressed absolute path
     * on success and null on error. A null listener ignores both.
     */
    class CompressCallback(private val listener: OnKeyValueResultCallbackListener?) : OnNewCompressListener {
        override fun onStart() {

        }

        override fun onSuccess(source: String, compressFile: File) {
            listener?.onCallback(source, compressFile.absolutePath)
        }

        override fun onError(source: String, e: Throwable) {
            listener?.onCallback(source, null)
        }
    }


    /*
     * Groups the helpers a DsBridgeWebActivity uses when its page, talking through the H5 SDK bridge,
     * previews images or saves a downloaded file. The two preview listeners leave long presses to the
     * previewer and ignore delete events. DownloadAppJob reads the update URL from
     * UpdateUtil.mApkInfo. It either just closes the progress dialog or hands the download to
     * DownloadFileUtils with the activity and dialog. The success handler and the three failure
     * handlers each dismiss the dialog, put "msg" and "isSuccess" into resultMap, and send it as JSON
     * through activity.mJSApi.mHandler, which answers the page's pending call.
     */
    /**
     * 使用H5SDK的网页Activity
     */

    /**
     * PictureSelector外部预览监听：不拦截长按，不处理删除。
     */
    class NoDeletePreviewListener : OnExternalPreviewEventListener {
        /**
         * 预览界面中有长按事件
         *
         * @param context 当前上下文
         * @return 返回是否拦截事件, true 拦截, false 不拦截
         */
        override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
            // Returning false leaves the long press uncaught, so the previewer goes on as if no
            // listener were set.
            return false
        }

        /**
         * 预览页删除图片事件
         *
         * @param position 当前删除的item position
         */
        override fun onPreviewDelete(position: Int) {
            // 不实现删除功能
        }

    }

    /**
     * PictureSelector外部预览监听：不拦截长按，不处理删除。
     */
    class NoDownloadPreviewListener : OnExternalPreviewEventListener {
        /**
         * 预览界面中有长按事件
         *
         * @param context 当前上下文
         * @return 返回是否拦截事件, true 拦截, false 不拦截
         */
        override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
            // Same choice as the other listener: false means the long press is not caught here.
            return false
        }

        /**
         * 预览页删除图片事件
         *
         * @param position 当前删除的item position
         */
        override fun onPreviewDelete(position: Int) {
            // 不实现删除功能
        }

    }

    /**
     * 下载app的协程Job
     *
     * @param fileName 文件名
     * @param activity 使用H5SDK的Activity
     * @param progressDialog 下载进度对话框
     */
    class DownloadAppJob(
        private val fileName: String,
        private val activity: DsBridgeWebActivity,
        private val progressDialog: DownloadProgressDialog,
    ) {

        /**
         * Because coroutineScope waits for its children, this suspends until the launched dialog
         * or download work ends. If mApkInfo or its url is null, nothing is launched and it
         * returns at once.
         */
        suspend fun run() {
            UpdateUtil.mApkInfo?.url?.let { url ->
                coroutineScope {
                    when {
                        // The dialog is closed on the Main dispatcher because Android views may
                        // only be touched from the UI thread.
                        url.isEmpty() -> {//下载地址为空，直接回调
                            // Launched inside coroutineScope, so this child belongs to run's
                            // scope, and cancelling the caller also cancels the dismiss or the
                            // download.
                            launch(Dispatchers.Main) {
                                progressDialog.dismiss()
                            }
                        }
                        // Only reached with a non-empty URL, so an empty file name alone also ends
                        // with nothing but a closed dialog.
                        fileName.isEmpty() -> {//文件名为空，也直接回调
                            launch(Dispatchers.Main) {
                                progressDialog.dismiss()
                            }
                        }
                        else -> {
                            // 模式1，不指定子目录
                            launch(Dispatchers.IO) {
                                // Runs on IO so the caller's thread is not held, though run still
                                // waits for it to finish.
                                DownloadFileUtils.download(url, fileName, 1, "", activity, progressDialog)
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * 返回一个新的空LinkedHashMap
     */
    object LinkedMapFactory : () -> MutableMap<String, String> {

        /**
         * Each call builds a new map, so callers never share one, and LinkedHashMap keeps keys in
         * insertion order.
         */
        override fun invoke(): MutableMap<String, String> {
            return LinkedHashMap()
        }

    }

    /**
     * 保存文件>>>下载成功的事件处理。
     *
     * @param file 保存好的文件
     * @param resultMap 返回给H5SDK的参数Map
     * @param activity 使用H5SDK的Activity
     * @param progressDialog 文件下载进度对话框
     */
    class DownloadAppSuccessHandler(
        private val file: File,
        private val resultMap: HashMap<String, Any>,
        private val activity: DsBridgeWebActivity,
        private val progressDialog: DownloadProgressDialog,
    ) {
        fun run() {
            // The bar is set to 100 before the dialog closes.
            progressDialog.setProgress(100)
            progressDialog.dismiss()
            // The success toast names the folder to look in, and it is shown before the page gets
            // its reply.
            activity.showToast("保存成功！请到'Download/SampleApp'查看。", 1)
            resultMap["msg"] = "保存成功！"
            resultMap["isSuccess"] = true
            // The page receives {"msg":"保存成功！","isSuccess":true}, and nothing is sent when
            // mHandler is null.
            activity.mJSApi.mHandler?.complete(JSONObject(resultMap))
        }
    }

    /**
     * 保存文件='url'的值为空时的事件处理。
     *
     * @param resultMap 返回给H5SDK的参数Map
     * @param activity 外部Activity，即AdvancedWebActivity
     * @param progressDialog 下载进度对话框
     */
    class SaveFileUrlEmptyHandler(
        private val activity: DsBridgeWebActivity,
        private val progressDialog: DownloadProgressDialog,
        private val resultMap: HashMap<String, Any>,
    ) {
        fun run() {
            // Inside activity.run, mJSApi resolves on the activity.
            activity.run {
                val type = DownloadErrorType.URL_IS_EMPTY
                // The dialog closes before the reply is built, so the page receives the failure
                // after the dialog is gone.
                progressDialog.dismiss()
                // The message is "保存失败：" followed by the enum's message text, so the page can tell
                // this case from the other failures.
                resultMap["msg"] = "保存失败：${type.message}"
                resultMap["isSuccess"] = false
                mJSApi.mHandler?.complete(JSONObject(resultMap))
            }
        }
    }

    /**
     * 保存文件='fileName'的值为空时的事件处理。
     *
     * @param resultMap 返回给H5SDK的参数Map
     * @param activity 外部Activity，即AdvancedWebActivity
     * @param progressDialog 下载进度对话框
     */
    class SaveFileNameEmptyHandler(
        private val activity: DsBridgeWebActivity,
        private val progressDialog: DownloadProgressDialog,
        private val resultMap: HashMap<String, Any>,
    ) {
        fun run() {
            activity.run {
                // Differs from the URL-empty handler only in the error type, and so in the message
                // text.
                val type = DownloadErrorType.FILE_NAME_IS_EMPTY
                progressDialog.dismiss()
                resultMap["msg"] = "保存失败：${type.message}"
                resultMap["isSuccess"] = false
                mJSApi.mHandler?.complete(JSONObject(resultMap))
            }
        }
    }

    /**
     * 保存文件='body'的值为空时的事件处理。
     *
     * @param resultMap 返回给H5SDK的参数Map
     * @param activity 外部Activity，即AdvancedWebActivity
     * @param progressDialog 下载进度对话框
     */
    class SaveFileBodyEmptyHandler(
        private val activity: DsBridgeWebActivity,
        private val progressDialog: DownloadProgressDialog,
        private val resultMap: HashMap<String, Any>,
    ) {
        fun run() {
            activity.run {
                // Same flow again with BODY_IS_EMPTY, with isSuccess false so the page treats it
                // as a failure.
                val type = DownloadErrorType.BODY_IS_EMPTY
                progressDialog.dismiss()
                resultMap["msg"] = "保存失败：${type.message}"
                resultMap["isSuccess"] = false
                mJSApi.mHandler?.complete(JSONObject(resultMap))
            }
        }
    }
}
