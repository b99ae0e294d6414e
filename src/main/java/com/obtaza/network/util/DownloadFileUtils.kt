/*
 * Downloads into public storage: the shared OkHttp client, MIME types by file name and by the
 * accept types of a page's file input, the error types of a download, and download(), which runs
 * DownloadFileCoroutine with one dialog for progress and outcome.
 */
package com.obtaza.network.util

import android.webkit.MimeTypeMap
import com.obtaza.base.MyBaseActivity
import com.obtaza.business.webview.DownloadFileCoroutine
import com.obtaza.widget.dialog.DownloadProgressDialog
import kotlinx.coroutines.coroutineScope
import okhttp3.OkHttpClient

object DownloadFileUtils {
    val okHttpClient: OkHttpClient by lazy { OkHttpClient() }

    enum class DownloadErrorType(val message: String) {
        URL_IS_EMPTY("下载链接为空"),
        FILE_NAME_IS_EMPTY("文件名为空"),
        BODY_IS_EMPTY("下载内容为空"),
        WRITE_FAILURE("文件写入失败")
    }

    /** The MIME type of a file by its extension; application/octet-stream when unknown. */
    fun getMimeType(fileName: String): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substringAfterLast('.', "").lowercase())
            ?: "application/octet-stream"

    /** A file input's accept types (extensions or MIME types) to the MIME types a picker takes. */
    fun getMimeTypeMap(): Map<String, *> = mapOf(
        ".pdf" to "application/pdf", "application/pdf" to "application/pdf",
        ".doc" to "application/msword", ".docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        ".xls" to "application/vnd.ms-excel", ".xlsx" to "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        ".ppt" to "application/vnd.ms-powerpoint", ".pptx" to "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        ".txt" to "text/plain", ".zip" to "application/zip", ".apk" to "application/vnd.android.package-archive"
    )

    /** mediaType 2 video, 3 picture, 4 audio, else Downloads; under ExampleApp[/subDir]. */
    suspend fun download(url: String, fileName: String, mediaType: Int, subDir: String, activity: MyBaseActivity, dialog: DownloadProgressDialog) =
        coroutineScope { DownloadFileCoroutine(url, fileName, mediaType, subDir, activity, dialog, dialog, dialog)(this) }
}
