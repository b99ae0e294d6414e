/*
 * Downloads a URL into public shared storage on a caller-supplied coroutine and reports every
 * outcome through notifier objects launched on the main dispatcher. The body is streamed in 100 KB
 * chunks into a MediaStore entry on Android 10 and up, or into a plain file under a public
 * directory on older versions. The media type code picks both the collection and the top-level
 * folder, under an ExampleApp folder with an optional sub-folder. Progress is reported only when
 * the whole percentage changes, and success needs the byte count to match the declared length
 * exactly.
 */
package com.obtaza.business.webview

import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.obtaza.base.MyBaseActivity
import com.obtaza.App
import com.obtaza.network.util.DownloadFileUtils
import com.obtaza.widget.dialog.DownloadProgressDialog
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class DownloadFileCoroutine(
    private val url: String,
    private val fileName: String,
    private val mediaType: Int,
    private val subDir: String,
    private val activity: MyBaseActivity,
    private val errorDialog: DownloadProgressDialog,
    private val progressDialog: DownloadProgressDialog,
    private val successDialog: DownloadProgressDialog
) {
    /**
     * The network call and the stream copy block the calling thread, so the scope should not run
     * on Main; all UI work is relaunched on Dispatchers.Main.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Skips the request entirely if the scope is already cancelled.
        if (!coroutineScope.isActive) {
            return
        }
        // Asking for the identity encoding keeps the body uncompressed, so contentLength matches
        // the bytes actually read and the completeness check below can hold.
        val response: Response =
            DownloadFileUtils.okHttpClient.newCall(
                Request.Builder().url(url)
                    .addHeader("Accept-Encoding", "identity")
                    .build()
            ).execute()
        val responseBody: ResponseBody? = response.body()
        // OkHttp reports an unknown length as -1, so an error status, a missing body, an unknown
        // length and an empty body all take the failure branch, which closes the response.
        val responseBodyLength = responseBody?.contentLength() ?: 0L
        if (!response.isSuccessful || responseBody == null || responseBodyLength <= 0) {
            response.close()
            // Dialogs and notifications are touched only from the main thread, hence each result
            // is launched on Dispatchers.Main.
            coroutineScope.launch(Dispatchers.Main) {
                DsBridgeWebActivity.BodyEmptyDownloadFailure(activity, errorDialog).run()
            }
            return
        }
        //声明输入流
        val inputStream: InputStream
        //开始下载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentResolver = App.getContext().contentResolver
            val mimeType: String = DownloadFileUtils.getMimeType(fileName)
            // Example: mediaType 3 maps to the images collection here and to the Pictures folder
            // below; any code other than 2, 3 or 4 falls back to Downloads, so both when blocks
            // must stay in step.
            val volumeUri = when (mediaType) {
                2 -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                3 -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                4 -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                else -> MediaStore.Downloads.EXTERNAL_CONTENT_URI
            }
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                val directory = when (mediaType) {
                    2 -> Environment.DIRECTORY_MOVIES
                    3 -> Environment.DIRECTORY_PICTURES
                    4 -> Environment.DIRECTORY_MUSIC
                    else -> Environment.DIRECTORY_DOWNLOADS
                }
                // With mediaType 2 and subDir a/b the relative path is Movies/ExampleApp/a/b; with
                // no subDir it is Movies/ExampleApp.
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    StringBuilder(directory).apply {
                        append("/")
                        append("ExampleApp")
                        if (subDir.isNotEmpty()) {
                            append("/")
                            append(subDir)
                        }
                    }.toString()
                )
            }
            // A null Uri means no entry was created, so the download stops before any body bytes
            // are read.
            val insertUri = contentResolver.insert(volumeUri, contentValues)
            if (insertUri == null) {
                response.close()
                coroutineScope.launch(Dispatchers.Main) {
                    DownloadFailureNotifier(activity, errorDialog).run()
                }
                return
            }
            inputStream = responseBody.byteStream()
            // use closes the body stream and the nested output stream even if a read or write
            // throws.
            inputStream.use {
                contentResolver.openOutputStream(insertUri).use { fileOutputStream ->
                    //已下载字节数量
                    var downloadLength = 0L
                    val buffer = ByteArray(1024 * 100)
                    //开始下载
                    var length = -1
                    var currentProgress = -1
                    // The loop ends on cancellation or when read returns -1 at end of stream; a
                    // cancelled download leaves downloadLength short and so reaches the failure
                    // branch.
                    while (coroutineScope.isActive && it.read(buffer).also { byteCount ->
                            length = byteCount
                        } > 0) {
                        downloadLength += length
                        fileOutputStream?.write(buffer, 0, length)
                        // Example: 512,000 of 2,048,000 bytes gives 0.25 × 100 = 25; float
                        // division keeps the fraction from truncating to 0 first.
                        val progress = (downloadLength.toFloat() / responseBodyLength * 100).toInt()
                        // Starting currentProgress at -1 makes the first chunk always report, and
                        // after that at most about 101 updates are posted instead of one per
                        // chunk.
                        if (progress != currentProgress) {
                            if (progress == 100) {
                                coroutineScope.launch(Dispatchers.Main) {
                                    ProgressDecrementNotifier(progress, progressDialog).run()
                                }
                            } else {
                                coroutineScope.launch(Dispatchers.Main) {
                                    ProgressUpdateNotifier(progress, progressDialog).run()
                                }
                            }
                            currentProgress = progress
                        }
                    }
                    //确认文件是否下载完整
                    if (downloadLength != responseBodyLength) {
                        coroutineScope.launch(Dispatchers.Main) {
                            DownloadFailureNotifier(activity, errorDialog).run()
                        }
                    } else {
                        coroutineScope.launch(Dispatchers.Main) {
                            DownloadCompleteInstaller(
                                insertUri,
                                progressDialog,
                                activity,
                                successDialog
                            ).run()
                        }
                    }
                }
            }
        } else {
            // Before Android 10, the same type codes pick a public top-level directory directly.
            val rootDir = Environment.getExternalStoragePublicDirectory(
                when (mediaType) {
                    2 -> Environment.DIRECTORY_MOVIES
                    3 -> Environment.DIRECTORY_PICTURES
                    4 -> Environment.DIRECTORY_MUSIC
                    else -> Environment.DIRECTORY_DOWNLOADS
                }
            )
            //创建根目录
            if (!rootDir.exists()) {
                rootDir.mkdirs()
            }
            //创建子目录
            val dirName = StringBuilder("ExampleApp").apply {
                if (subDir.isNotEmpty()) {
                    append("/")
                    append(subDir)
                }
            }.toString()
            // subDir and fileName may contain path segments, so the check below rejects any
            // canonical result outside appDir; for example subDir ../x resolves to rootDir/x and
            // fails.
            val appDir = File(rootDir, "ExampleApp")
            val dir = File(rootDir, dirName)
            //创建目标文件
            val file = File(dir, fileName)
            // The file must also not resolve to appDir itself, as happens with fileName "." and no
            // subDir.
            if (!isInside(appDir, dir) || !isInside(appDir, file) || file.canonicalPath == appDir.canonicalPath) {
                coroutineScope.launch(Dispatchers.Main) {
                    DownloadFailureNotifier(activity, errorDialog).run()
                }
                return
            }
            if (!dir.exists()) {
                dir.mkdirs()
            }
            inputStream = responseBody.byteStream()
            inputStream.use {
                FileOutputStream(file).use { fileOutputStream ->
                    //已下载字节数量
                    var downloadLength = 0L
                    val buffer = ByteArray(1024 * 100)
                    //开始下载
                    var length = -1
                    var currentProgress = -1
                    // Same chunked copy and progress logic as the MediaStore branch, but writing
                    // straight to the file.
                    while (coroutineScope.isActive && it.read(buffer).also { byteCount ->
                            length = byteCount
                        } > 0) {
                        downloadLength += length
                        fileOutputStream.write(buffer, 0, length)
                        val progress = (downloadLength.toFloat() / responseBodyLength * 100).toInt()
                        if (progress != currentProgress) {
                            if (progress == 100) {
                                coroutineScope.launch(Dispatchers.Main) {
                                    ProgressDecrementNotifier(progress, progressDialog).run()
                                }
                            } else {
                                coroutineScope.launch(Dispatchers.Main) {
                                    ProgressUpdateNotifier(progress, progressDialog).run()
                                }
                            }
                            currentProgress = progress
                        }
                    }
                    //确认文件是否下载完整
                    if (downloadLength != responseBodyLength) {
                        coroutineScope.launch(Dispatchers.Main) {
                            DownloadFailureNotifier(activity, errorDialog).run()
                        }
                    } else {
                        coroutineScope.launch(Dispatchers.Main) {
                            DsBridgeWebActivity.DownloadSuccessTask(file, progressDialog, activity, successDialog).run()
                        }
                    }
                }
            }
        }
    }

    /**
     * Canonical paths resolve .. and symlinks; the separator suffix keeps a sibling such as
     * ExampleApp2 from counting as inside ExampleApp.
     */
    private fun isInside(base: File, target: File): Boolean {
        val basePath = base.canonicalPath
        val targetPath = target.canonicalPath
        return targetPath == basePath || targetPath.startsWith(basePath + File.separator)
    }
}
