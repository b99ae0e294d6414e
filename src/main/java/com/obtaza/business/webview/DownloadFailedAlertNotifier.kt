/*
 * Closes the update progress dialog after a failed download. If UpdateUtil has a notification
 * manager, it reposts notification id 0 from the shared builder, so the same notification the
 * progress steps used is replaced.
 */
package com.obtaza.business.webview

import com.obtaza.network.util.DownloadFileUtils
import com.obtaza.util.UpdateUtil
import com.obtaza.widget.dialog.DownloadProgressDialog

class DownloadFailedAlertNotifier
    constructor(
    @JvmField val activity: DsBridgeWebActivity,
    @JvmField val dialog: DownloadProgressDialog
) {
    public final fun run() {
        // The reported error is always WRITE_FAILURE, whatever went wrong in the download.
        val errorType = DownloadFileUtils.DownloadErrorType.WRITE_FAILURE
        // The failure message is assembled but never written out
        StringBuilder().append("版本更新>>>下载失败：").append(errorType)
        dialog.dismiss()
        val notificationManager = UpdateUtil.mNotificationManager
        if (notificationManager != null) {
            notificationManager.notify(
                0,
                UpdateUtil.mBuilder?.setContentTitle("下载失败")?.build()
            )
        }
    }
}
