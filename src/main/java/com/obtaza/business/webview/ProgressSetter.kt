/*
 * Passes the stored progress value unchanged to the download dialog's setProgress.
 */
package com.obtaza.business.webview

import com.obtaza.widget.dialog.DownloadProgressDialog

class ProgressSetter(
    private val progress: Int,
    private val dialog: DownloadProgressDialog
) {
    fun run() {
        dialog.setProgress(progress)
    }
}
