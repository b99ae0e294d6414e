/*
 * Closes the progress dialog, then completes the pending bridge call with msg carrying the
 * write-failure message and isSuccess false.
 */
package com.obtaza.business.webview

import com.obtaza.network.util.DownloadFileUtils
import com.obtaza.widget.dialog.DownloadProgressDialog
import org.json.JSONObject

class SaveFailureCallback(
    private val activity: DsBridgeWebActivity,
    private val dialog: DownloadProgressDialog,
    private val map: HashMap<String, Any>
) {
    fun run() {
        val err = DownloadFileUtils.DownloadErrorType.WRITE_FAILURE
        dialog.dismiss()
        map["msg"] = "保存失败：${err.message}"
        map["isSuccess"] = false
        // Nothing reaches the page when mHandler is null.
        activity.mJSApi.mHandler?.complete(JSONObject(map))
    }
}
