/*
 * Reports a write failure to the web page by setting msg and isSuccess to false, then completing
 * the pending bridge call with the map.
 */
package com.obtaza.business.webview

import com.obtaza.network.util.DownloadFileUtils
import org.json.JSONObject
import java.util.HashMap

class SaveWriteFailureReport(
    private val result: HashMap<String, Any>,
    private val activity: DsBridgeWebActivity
) {

    suspend operator fun invoke() {
        val type = DownloadFileUtils.DownloadErrorType.WRITE_FAILURE
        result["msg"] = "保存失败：${type.message}"
        result["isSuccess"] = false
        activity.mJSApi.mHandler?.complete(JSONObject(result))
    }
}
