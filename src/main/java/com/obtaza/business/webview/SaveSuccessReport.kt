/*
 * Reports a successful image save: it marks the shared result map successful, completes the
 * pending bridge call with it, and then shows a toast in the activity.
 */
package com.obtaza.business.webview

import android.graphics.Bitmap
import android.net.Uri
import helpers.showToast
import org.json.JSONObject
import java.util.HashMap

class SaveSuccessReport(
    private val uri: Uri,
    private val result: HashMap<String, Any>,
    private val activity: DsBridgeWebActivity,
    private val bitmap: Bitmap
) {

    suspend operator fun invoke() {
        result["msg"] = "保存成功！"
        result["isSuccess"] = true
        // The page is answered first, and only then is the toast shown.
        activity.mJSApi.mHandler?.complete(JSONObject(result))
        StringBuilder().append("saveImage 保存成功: ").append(bitmap)
        activity.showToast("图片已保存到相册！")
    }
}
