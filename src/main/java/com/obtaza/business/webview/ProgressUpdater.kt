/*
 * Sets the download dialog's progress to exactly the value given at construction.
 */
package com.obtaza.business.webview

import com.obtaza.widget.dialog.DownloadProgressDialog

class ProgressUpdater(
    private val progress: Int,
    private val dialog: DownloadProgressDialog
) {
    fun run() {
        dialog.setProgress(progress)
    }
}
