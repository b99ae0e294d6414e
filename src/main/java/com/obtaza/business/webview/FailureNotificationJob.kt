/*
 * On a failed download, closes the progress dialog and posts a failure text to notification 0.
 */
package com.obtaza.business.webview

import com.obtaza.network.util.DownloadFileUtils
import com.obtaza.util.UpdateUtil
import com.obtaza.widget.dialog.DownloadProgressDialog

class FailureNotificationJob(
    private val activity: DsBridgeWebActivity,
    private val dialog: DownloadProgressDialog,
) {

    operator fun invoke() {
        val errorType =
            DownloadFileUtils.DownloadErrorType.WRITE_FAILURE
        val message = "版本更新>>>下载失败：$errorType"
        dialog.dismiss()
        // Notification id 0 is the same one the progress job updates, so this failure text
        // replaces the progress bar there.
        UpdateUtil.mNotificationManager?.apply {
            val build =
                UpdateUtil.mBuilder?.setContentTitle("下载失败")
                    ?.build()
            notify(0, build)
        }
    }
}
