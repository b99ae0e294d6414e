/*
 * Groups the helpers a DsBridgeWebActivity uses when its page, talking through the H5 SDK bridge,
 * previews images or saves a downloaded file. The two preview listeners leave long presses to the
 * previewer and ignore delete events. DownloadAppJob reads the update URL from
 * UpdateUtil.mApkInfo. It either just closes the progress dialog or hands the download to
 * DownloadFileUtils with the activity and dialog. The success handler and the three failure
 * handlers each dismiss the dialog, put "msg" and "isSuccess" into resultMap, and send it as JSON
 * through activity.mJSApi.mHandler, which answers the page's pending call.
 */
package com.obtaza.business.webview

import android.content.Context
import android.net.Uri
import com.obtaza.network.util.DownloadFileUtils
import com.obtaza.network.util.DownloadFileUtils.DownloadErrorType
import com.obtaza.util.UpdateUtil
import com.obtaza.widget.dialog.DownloadProgressDialog
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import helpers.showToast
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 使用H5SDK的网页Activity
 */
class DsBridgeWebActivity {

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
            val uriForFile = Uri.fromFile(file)
            progressDialog.dismiss()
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
