/*
 * Sets the dialog's progress one below the given value, so 50 shows as 49.
 */
package com.obtaza.business.webview

import com.obtaza.widget.dialog.DownloadProgressDialog

class ProgressDecrementNotifier(
    private val progress: Int,
    private val dialog: DownloadProgressDialog
) {
    fun run() {
        dialog.setProgress(progress - 1)
    }
}
