/*
 * Shows one less than the given progress in the dialog and, if UpdateUtil has a notification
 * manager, in notification id 0 out of 100.
 */
package com.obtaza.business.webview

import com.obtaza.util.UpdateUtil
import com.obtaza.widget.dialog.DownloadProgressDialog

class ProgressDecrementRetryNotifier
    constructor(
    @JvmField val progress: Int,
    @JvmField val dialog: DownloadProgressDialog
) {
    public final fun run() {
        // For example, progress 50 shows 49, and progress 0 passes -1.
        val newProgress = progress - 1
        dialog.setProgress(newProgress)
        val notificationManager = UpdateUtil.mNotificationManager
        if (notificationManager != null) {
            val builder = UpdateUtil.mBuilder
            notificationManager.notify(0, builder?.setProgress(100, newProgress, false)?.build())
        }
    }
}
