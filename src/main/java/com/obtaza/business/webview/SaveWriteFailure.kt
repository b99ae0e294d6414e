/*
 * Tells the web page that a save failed while writing, using the same result-map fields and bridge
 * completion as the other failure reports.
 */
package com.obtaza.business.webview

import com.obtaza.network.util.DownloadFileUtils
import org.json.JSONObject
import java.util.HashMap

class SaveWriteFailure(
    private val result: HashMap<String, Any>,
    private val activity: DsBridgeWebActivity
) {

    suspend operator fun invoke() {
        val type = DownloadFileUtils.DownloadErrorType.WRITE_FAILURE
        result["msg"] = "保存失败：${type.message}"
        result["isSuccess"] = false
        // Completes the call as JSON, with msg and isSuccess set to false.
        activity.mJSApi.mHandler?.complete(JSONObject(result))
    }
}
