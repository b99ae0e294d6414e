package com.obtaza.business.webview

import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.webkit.JavascriptInterface
import com.obtaza.domain.MessageEvent
import com.obtaza.network.util.DownloadFileUtils
import com.obtaza.util.UpdateUtil
import com.obtaza.widget.dialog.DownloadProgressDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import helpers.showToast
import kotlinx.coroutines.delay
import org.json.JSONObject
import top.zibin.luban.OnNewCompressListener
import wendu.dsbridge.CompletionHandler
import java.io.File

class DsBridgeWebActivity {
    class AjaxBridge internal constructor() {
        @JavascriptInterface
        fun onAjaxRequest(requestData: Any, handler: CompletionHandler<*>) {
            AjaxHandler.onAjaxRequest(requestData as JSONObject, handler)
        }
    }

    // Re-applies the status bar color a few times after the page has finished loading
    class PageFinishedLoop(private val webActivity: DsBridgeWebActivity) {
        suspend fun run() {
            repeat(3) {
                delay(100)
                webActivity.applyStatusBarColor(Color.TRANSPARENT)
            }
        }
    }

    class StoragePermissionCallback(
        private val event: MessageEvent,
        private val activity: DsBridgeWebActivity
    ) : OnPermissionCallback {
        override fun onGranted(permissions: List<String>, all: Boolean) {
            if (!all) {
                return
            }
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


    class DownloadSuccessTask(
        private val file: File,
        private val progressDialog: DownloadProgressDialog,
        private val activity: DsBridgeWebActivity,
        private val dialog: DownloadProgressDialog
    ) {
        fun run() {
            progressDialog.updateProgress(100)
            if (UpdateUtil.mNotificationManager != null) {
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


    class BodyEmptyDownloadFailure(
        private val activity: DsBridgeWebActivity,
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

}
