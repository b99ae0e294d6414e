/*
 * The object the page calls through DSBridge (registered in the default namespace). Each method is
 * one bridge job: it keeps the page's handler (and parameters), then posts the EventBus code that
 * DsBridgeWebActivity.event handles, or asks for a permission with the code that
 * onPermissionSuccess/onPermissionFail match, and the activity answers the handler.
 */
package com.obtaza.business.webview

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.util.Base64
import android.webkit.JavascriptInterface
import com.obtaza.PermissionCodes
import com.obtaza.domain.MessageEvent
import com.obtaza.util.ConstantsActivity
import com.obtaza.util.EventCode
import com.obtaza.util.UpdateUtil
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import helpers.showToast
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import wendu.dsbridge.CompletionHandler

class JsApi(private val activity: DsBridgeWebActivity) {
    var mHandler: CompletionHandler<Any?>? = null
    var mLoginHandler: CompletionHandler<Any?>? = null
    var mParamsJSONObject: JSONObject? = null

    private fun post(code: Int, data: Any?) = activity.runOnUiThread { EventBus.getDefault().post(MessageEvent(code, "", data)) }

    /** The page's ajax, proxied natively (the ajax bridge's job, reached from this namespace). */
    @JavascriptInterface
    fun onAjaxRequest(args: Any?, handler: CompletionHandler<Any?>) = DsBridgeWebActivity.AjaxBridge().onAjaxRequest(args!!, handler)

    @JavascriptInterface
    fun closeCurrentPage(args: Any?) = post(10218, null)

    /** Answers the signed-in user (or null), and again whenever the sign-in changes. */
    @JavascriptInterface
    fun getLoginInfo(args: Any?, handler: CompletionHandler<Any?>) {
        mLoginHandler = handler
        post(EventCode.LOGIN_STATUS_CHANGE, null)
    }

    @JavascriptInterface
    fun scanQRCode(args: Any?, handler: CompletionHandler<Any?>) {
        mHandler = handler
        activity.runOnUiThread { activity.needPermissionV2("", "扫一扫需要使用相机，请授权允许开启相机权限", PermissionCodes.requestCodeScan, Manifest.permission.CAMERA) }
    }

    @JavascriptInterface
    fun openWaterMarkCamera(args: Any?) {
        activity.runOnUiThread { activity.needPermissionV2("", "水印相机需要使用相机，请授权允许开启相机权限", PermissionCodes.requestCodeWaterMarkCamera, Manifest.permission.CAMERA) }
    }

    /** args.type: camera, location, microphone or storage; answers {accessible}. */
    @JavascriptInterface
    fun checkPermission(args: Any?, handler: CompletionHandler<Any?>) {
        mHandler = handler
        val (code, permission) = when ((args as? JSONObject)?.optString("type") ?: args.toString()) {
            "location" -> PermissionCodes.requestCodeCheckLocation to Manifest.permission.ACCESS_FINE_LOCATION
            "microphone" -> PermissionCodes.requestCodeCheckMicrophone to Manifest.permission.RECORD_AUDIO
            "storage" -> PermissionCodes.requestCodeLocationOrStorage to Manifest.permission.READ_EXTERNAL_STORAGE
            else -> PermissionCodes.requestCodeCheckCamera to Manifest.permission.CAMERA
        }
        activity.runOnUiThread { activity.needPermissionV2("", "该功能需要此权限，请授权允许", code, permission) }
    }

    /** The page hands the chosen point ({latitude, longitude, address}); answers {isSuccess, data}. */
    @JavascriptInterface
    fun selectMapPoint(args: Any?, handler: CompletionHandler<Any?>) {
        mHandler = handler
        post(EventCode.MAP_POINE_RESULT, (args as? JSONObject)?.let { com.google.gson.JsonParser.parseString(it.toString()) })
    }

    @JavascriptInterface
    fun getLocation(args: Any?, handler: CompletionHandler<Any?>) {
        mHandler = handler
        post(EventCode.GET_LOCATION_CITY_SUCCESS, null)
    }

    @JavascriptInterface
    fun checkUpdate(args: Any?) = activity.runOnUiThread { UpdateUtil.checkUpdate(activity) }

    /** args {fileUrl, fileName} */
    @JavascriptInterface
    fun shareFile(args: Any?) = post(EventCode.WX_SHARE_FILE, args.toString())

    /** args {webpageUrl, hdImageUrl, title, descr, path, originId} */
    @JavascriptInterface
    fun shareMiniProgram(args: Any?) = post(EventCode.WX_SHARE_MINI, args.toString())

    /**
     * Without WeChat on the device the result comes back empty; with it, nothing hands the order
     * on yet (the app has no WeChat pay entry).
     */
    @JavascriptInterface
    fun wxPay(args: Any?, handler: CompletionHandler<Any?>) {
        mHandler = handler
        if (!WXAPIFactory.createWXAPI(activity, "").isWXAppInstalled) {
            activity.runOnUiThread { activity.showToast("未安装微信") }
            post(EventCode.WX_PAY_RESP, null)
        }
    }

    /** args: the image as base64 (a data URI or plain). */
    @JavascriptInterface
    fun saveImage(args: Any?, handler: CompletionHandler<Any?>) {
        mHandler = handler
        val bytes = Base64.decode(args.toString().substringAfter(","), Base64.DEFAULT)
        post(EventCode.SAVE_IMAGE, BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
    }

    /** args {urls, current} */
    @JavascriptInterface
    fun previewImage(args: Any?) = post(EventCode.PREVIEW_IMAGE, args.toString())

    /** args {sources: [{imageUrl, videoUrl}], current} */
    @JavascriptInterface
    fun previewImageAndVideo(args: Any?) = post(EventCode.PREVIEW_IMAGE_AND_VIDEO, args.toString())

    /** args {fileUrl, fileName}; answers {msg, isSuccess}. */
    @JavascriptInterface
    fun saveFile(args: Any?, handler: CompletionHandler<Any?>) {
        mHandler = handler
        post(EventCode.SAVE_FILE, args.toString())
    }

    /** args: a colour (#RRGGBB, rgb(..) or rgba(..)). */
    @JavascriptInterface
    fun setStatusBarColor(args: Any?) = post(EventCode.WEB_SET_STATUS_BAR_COLOR, args.toString())

    /**
     * args {"": the upload address (the activity reads it under the empty key), formData}: picks a
     * file, uploads it there and answers {isSuccess, data|msg}.
     */
    @JavascriptInterface
    fun uploadFile(args: Any?, handler: CompletionHandler<Any?>) {
        mHandler = handler
        mParamsJSONObject = args as? JSONObject
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
        activity.runOnUiThread { activity.startActivityForResult(intent, ConstantsActivity.REQUEST_SELECT_FILE) }
    }

    /** Reports the end of a share to the user. */
    class ShareListener(private val activity: Activity) : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA?) {}

        override fun onResult(platform: SHARE_MEDIA?) = activity.showToast("分享成功")

        override fun onError(platform: SHARE_MEDIA?, t: Throwable?) = activity.showToast("分享失败：${t?.message}")

        override fun onCancel(platform: SHARE_MEDIA?) = activity.showToast("分享已取消")
    }
}
