/*
 * Finishes a successful update download. It sets the bar to 100 in the dialog and in notification
 * id 0, then closes the dialog and rebuilds that notification from UpdateUtil.mBuilder. Last, it
 * hands the file at uri to UpdateUtil.installApk.
 */
package com.obtaza.business.webview

import android.net.Uri

import com.obtaza.base.MyBaseActivity
import com.obtaza.util.UpdateUtil
import com.obtaza.widget.dialog.DownloadProgressDialog

class DownloadCompleteInstaller
    constructor(
    @JvmField val uri: Uri,
    @JvmField val progressDialog: DownloadProgressDialog,
    @JvmField val activity: MyBaseActivity,
    @JvmField val dialog: DownloadProgressDialog
) {
    public final fun run() {
        // progressDialog and dialog are separate fields: this one gets the full bar, and only
        // dialog is dismissed.
        progressDialog.setProgress(100)
        val notificationManager = UpdateUtil.mNotificationManager
        if (notificationManager != null) {
            val builder = UpdateUtil.mBuilder
            notificationManager.notify(0, builder?.setProgress(100, 100, false)?.build())
        }
        // The success message is assembled but never written out
        StringBuilder().append("版本更新>>>下载成功：").append(uri)
        dialog.dismiss()
        val notificationManager2 = UpdateUtil.mNotificationManager
        if (notificationManager2 != null) {
            notificationManager2.notify(
                0,
                UpdateUtil.mBuilder?.setContentTitle("下载完成")?.setContentText("点击安装")?.build()
            )
        }
        // Installation runs even when no notification manager exists, and only after both
        // notification updates.
        UpdateUtil.installApk(activity, uri)
    }
}
