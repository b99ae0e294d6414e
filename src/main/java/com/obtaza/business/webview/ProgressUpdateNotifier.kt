/*
 * Mirrors a download percentage into the progress dialog and, when UpdateUtil holds a notification
 * manager, into notification id 0 as a determinate bar out of 100.
 */
package com.obtaza.business.webview

import com.obtaza.util.UpdateUtil
import com.obtaza.widget.dialog.DownloadProgressDialog

class ProgressUpdateNotifier
    constructor(
    @JvmField val progress: Int,
    @JvmField val dialog: DownloadProgressDialog
) {
    public final fun run() {
        dialog.setProgress(progress)
        val notificationManager = UpdateUtil.mNotificationManager
        // Without a manager, only the dialog moves.
        if (notificationManager != null) {
            val builder = UpdateUtil.mBuilder
            notificationManager.notify(0, builder?.setProgress(100, progress, false)?.build())
        }
    }
}
