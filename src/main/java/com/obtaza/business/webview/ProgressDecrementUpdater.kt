/*
 * Sets the dialog's progress one below the given value, so 100 shows as 99.
 */
package com.obtaza.business.webview

import com.obtaza.widget.dialog.DownloadProgressDialog

class ProgressDecrementUpdater(
    private val progress: Int,
    private val dialog: DownloadProgressDialog
) {
    fun run() {
        dialog.setProgress(progress - 1)
    }
}
