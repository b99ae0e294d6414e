/*
 * Reports a failed update download by closing the progress dialog, then reposting notification id
 * 0 from the shared UpdateUtil.mBuilder when UpdateUtil holds a notification manager. Reusing id 0
 * replaces the progress notification instead of adding one.
 */
package com.obtaza.business.webview

import com.obtaza.base.MyBaseActivity
import com.obtaza.network.util.DownloadFileUtils
import com.obtaza.util.UpdateUtil
import com.obtaza.widget.dialog.DownloadProgressDialog

class DownloadFailureNotifier
    constructor(
    @JvmField val activity: MyBaseActivity,
    @JvmField val dialog: DownloadProgressDialog
) {
    public final fun run() {
        // The error type is always WRITE_FAILURE; run takes no cause from its caller.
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
