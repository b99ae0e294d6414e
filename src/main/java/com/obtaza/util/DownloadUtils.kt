/*
 * Saves for the web page: a file downloaded to Download/SampleApp, and a bitmap saved to the
 * gallery (SaveBitmapLauncher). Both answer the page's pending call on the web page showing.
 */
package com.obtaza.util

import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.android.framework.utils.AppManager
import com.obtaza.business.webview.DsBridgeWebActivity
import com.obtaza.business.webview.ProgressSetter
import com.obtaza.business.webview.SaveBitmapLauncher
import com.obtaza.business.webview.SaveFailureCallback
import com.obtaza.business.webview.SaveSuccessHandler
import com.obtaza.network.util.DownloadFileUtils
import com.obtaza.widget.dialog.DownloadProgressDialog
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request

object DownloadUtils {
    /**
     * The activity on top must be a DsBridgeWebActivity, or the cast throws; both save functions
     * depend on this.
     */
    private fun webActivity() = AppManager.getInstance().currentActivity() as DsBridgeWebActivity

    /** Downloads url as finalName; fileName is the page's name for it (required). */
    suspend fun saveFile(url: String, fileName: String, finalName: String, dialog: DownloadProgressDialog, map: HashMap<String, Any>) {
        // The activity is read once, before the switch to IO, so every handler below gets this
        // same activity.
        val activity = webActivity()
        withContext(Dispatchers.IO) {
            // Runs a handler on the main thread as a child of this withContext scope, so
            // withContext returns only after that handler has run.
            fun main(job: () -> Unit) = launch(Dispatchers.Main) { job() }
            when {
                // The checks run in order, empty url first and then empty fileName; each is
                // answered on the main thread without any request being made.
                url.isEmpty() -> main { DsBridgeWebActivity.SaveFileUrlEmptyHandler(activity, dialog, map).run() }
                fileName.isEmpty() -> main { DsBridgeWebActivity.SaveFileNameEmptyHandler(activity, dialog, map).run() }
                else -> {
                    // A request that throws becomes null here, and a non-successful answer gives a
                    // null body below, so both reach the body-empty handler.
                    val response = runCatching { DownloadFileUtils.okHttpClient.newCall(Request.Builder().url(url).build()).execute() }.getOrNull()
                    val body = response?.takeIf { it.isSuccessful }?.body()
                    val length = body?.contentLength() ?: 0L
                    // A length of 0 or -1 (no Content-Length) also counts as empty. This keeps
                    // length positive for the percentage in copy and for the written == length
                    // checks.
                    if (body == null || length <= 0) {
                        response?.close()
                        main { DsBridgeWebActivity.SaveFileBodyEmptyHandler(activity, dialog, map).run() }
                        return@withContext
                    }
                    val folder = Environment.DIRECTORY_DOWNLOADS + "/SampleApp"
                    val resolver = activity.contentResolver
                    // From Android 10 (Q) the file is inserted through MediaStore under
                    // Download/SampleApp; older versions write straight into the public
                    // Download/SampleApp folder.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val values = ContentValues().apply {
                            put(MediaStore.MediaColumns.DISPLAY_NAME, finalName)
                            put(MediaStore.MediaColumns.MIME_TYPE, DownloadFileUtils.getMimeType(finalName))
                            put(MediaStore.MediaColumns.RELATIVE_PATH, folder)
                        }
                        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                        // written stays null when insert returns no Uri or the write throws, and
                        // that leads to the failure callback.
                        val written = uri?.let { runCatching { resolver.openOutputStream(it)!!.use { out -> copy(this, body.byteStream(), out, length, dialog) } }.getOrNull() }
                        main {
                            // Success needs exactly length bytes written, so a body that ends
                            // short of its Content-Length is reported as a failure.
                            if (written == length) SaveSuccessHandler(uri!!, dialog, activity, dialog, map).run()
                            else SaveFailureCallback(activity, dialog, map).run()
                        }
                    } else {
                        val file = File(Environment.getExternalStoragePublicDirectory(folder).apply { mkdirs() }, finalName)
                        val written = runCatching { file.outputStream().use { out -> copy(this, body.byteStream(), out, length, dialog) } }.getOrNull()
                        main {
                            if (written == length) DsBridgeWebActivity.DownloadAppSuccessHandler(file, map, activity, dialog).run()
                            else SaveFailureCallback(activity, dialog, map).run()
                        }
                    }
                }
            }
        }
    }

    private fun copy(scope: CoroutineScope, input: InputStream, out: OutputStream, length: Long, dialog: DownloadProgressDialog): Long {
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        var total = 0L
        input.use {
            while (true) {
                val read = it.read(buffer)
                if (read < 0) break
                out.write(buffer, 0, read)
                total += read
                // Long arithmetic keeps total * 100 from overflowing. For example, with length
                // 2000, after 500 bytes the result is 500 * 100 / 2000 = 25.
                val progress = (total * 100 / length).toInt()
                // One main-thread update is launched per buffer read, each with the percentage at
                // that moment.
                scope.launch(Dispatchers.Main) { ProgressSetter(progress, dialog).run() }
            }
        }
        return total
    }

    /** Saves the bitmap as a JPEG to Pictures/ExampleApp. */
    suspend fun saveBitmapToGallery(bitmap: Bitmap) = coroutineScope {
        // The millisecond time in the name makes saves made at different milliseconds get
        // different file names. The launcher is given this function's coroutineScope.
        SaveBitmapLauncher("bjt_save_image${System.currentTimeMillis()}.jpg", "", bitmap, HashMap(), webActivity(), HashMap(), bitmap).launch(this)
    }
}
