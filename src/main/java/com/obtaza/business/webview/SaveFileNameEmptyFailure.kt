/*
 * Tells the web page that a save failed because the file name was empty, by writing a failure
 * message and flag into the shared result map and completing the pending bridge call with it.
 */
package com.obtaza.business.webview

import com.obtaza.network.util.DownloadFileUtils
import org.json.JSONObject
import java.util.HashMap

class SaveFileNameEmptyFailure(
    private val result: HashMap<String, Any>,
    private val activity: DsBridgeWebActivity
) {

    suspend operator fun invoke() {
        val type = DownloadFileUtils.DownloadErrorType.FILE_NAME_IS_EMPTY
        result["msg"] = "保存失败：${type.message}"
        result["isSuccess"] = false
        // With ?. nothing is sent when mHandler is null, though result still keeps both fields.
        activity.mJSApi.mHandler?.complete(JSONObject(result))
    }
}
