/*
 * Handles a failed update download caused by an empty file name by closing the progress dialog and
 * posting a failure notification.
 */
package com.obtaza.business.home

import com.obtaza.network.util.DownloadFileUtils
import com.obtaza.util.UpdateUtil
import com.obtaza.widget.dialog.DownloadProgressDialog

fun HomeActivity.fileNameEmptyDownloadFailure(progressDialog: DownloadProgressDialog) {
    StringBuilder().append("版本更新>>>下载失败：").append(DownloadFileUtils.DownloadErrorType.FILE_NAME_IS_EMPTY)
    progressDialog.dismiss()
    // The notification is posted under id 0, and only when the manager exists.
    UpdateUtil.mNotificationManager?.notify(
        0, UpdateUtil.mBuilder?.run {
            setContentTitle("下载失败")?.run {
                build()
            }
        })
}
