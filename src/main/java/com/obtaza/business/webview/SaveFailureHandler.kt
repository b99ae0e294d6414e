/*
 * Closes the progress dialog and completes the pending bridge call with a failure result for a
 * file write.
 */
package com.obtaza.business.webview

import com.obtaza.network.util.DownloadFileUtils
import com.obtaza.widget.dialog.DownloadProgressDialog
import org.json.JSONObject

class SaveFailureHandler(
    private val activity: DsBridgeWebActivity,
    private val dialog: DownloadProgressDialog,
    private val map: HashMap<String, Any>
) {
    fun run() {
        val err = DownloadFileUtils.DownloadErrorType.WRITE_FAILURE
        dialog.dismiss()
        map["msg"] = "保存失败：${err.message}"
        map["isSuccess"] = false
        // If mHandler is null, the page gets no reply.
        activity.mJSApi.mHandler?.complete(JSONObject(map))
    }
}
