/*
 * Shows one download percentage in the progress dialog and, if the shared notification manager
 * exists, in notification 0.
 */
package com.obtaza.business.webview

import com.obtaza.util.UpdateUtil
import com.obtaza.widget.dialog.DownloadProgressDialog

class ProgressNotificationJob(
    private val progress: Int,
    private val dialog: DownloadProgressDialog,
) {

    operator fun invoke() {
        dialog.setProgress(progress)
        UpdateUtil.mNotificationManager?.apply {
            // Max is 100, so progress is a plain percentage.
            val build = UpdateUtil.mBuilder?.setProgress(100, progress, false)?.build()
            notify(0, build)
        }
    }
}
