/*
 * Finishes a successful save by filling the progress bar, closing the dialog, showing a toast and
 * answering the bridge call with isSuccess true.
 */
package com.obtaza.business.webview

import android.net.Uri
import com.obtaza.widget.dialog.DownloadProgressDialog
import org.json.JSONObject
import helpers.showToast

class SaveSuccessHandler(
    private val fileUri: Uri,
    private val progressDialog: DownloadProgressDialog,
    private val activity: DsBridgeWebActivity,
    private val dialog: DownloadProgressDialog,
    private val map: HashMap<String, Any>
) {
    fun run() {
        // progressDialog and dialog are separate fields: only the first is set to 100, and only
        // the second is dismissed.
        progressDialog.setProgress(100)
        dialog.dismiss()
        activity.showToast("保存成功！请到'Download/SampleApp'查看。", 1)
        map["msg"] = "保存成功！"
        map["isSuccess"] = true
        activity.mJSApi.mHandler?.complete(JSONObject(map))
    }
}
