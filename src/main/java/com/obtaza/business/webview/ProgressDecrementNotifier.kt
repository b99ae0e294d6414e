/*
 * Shows a value one below the given progress, in both the dialog and notification id 0 on a
 * determinate bar out of 100.
 */
package com.obtaza.business.webview

import com.obtaza.util.UpdateUtil
import com.obtaza.widget.dialog.DownloadProgressDialog

class ProgressDecrementNotifier
    constructor(
    @JvmField val progress: Int,
    @JvmField val dialog: DownloadProgressDialog
) {
    public final fun run() {
        // For example, progress 37 shows 36, and progress 0 passes -1.
        val newProgress = progress - 1
        dialog.setProgress(newProgress)
        val notificationManager = UpdateUtil.mNotificationManager
        if (notificationManager != null) {
            val builder = UpdateUtil.mBuilder
            notificationManager.notify(0, builder?.setProgress(100, newProgress, false)?.build())
        }
    }
}
