/*
 * Saves a bitmap as a JPEG in the shared Pictures area and replies to the web page through the
 * activity's JS handler. launch rejects an empty file name, then moves the work to Dispatchers.IO.
 * From Android Q on, the image is inserted through MediaStore under a relative path. On older
 * versions it is written as a plain file, but only after a check that the target stays inside the
 * app folder. Both paths compress the whole bitmap into memory, write it through copyChunks in
 * fixed slices, and hop back to Dispatchers.Main to fill the success or failure map and complete
 * the handler.
 */
package com.obtaza.business.webview

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.obtaza.App
import com.obtaza.network.util.DownloadFileUtils
import helpers.showToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * bitmap is the image that gets encoded and written, while savedBitmap is only handed on to the
 * success reports. Both maps are mutated in place before each reply.
 */
class SaveBitmapLauncher(
    private val fileName: String,
    private val subDir: String,
    private val bitmap: Bitmap,
    private val failureMap: HashMap<String, Any>,
    private val activity: DsBridgeWebActivity,
    private val successMap: HashMap<String, Any>,
    private val savedBitmap: Bitmap,
) {
    /**
     * Returns at once in both cases; the empty-name failure is sent on Main without touching
     * storage.
     */
    fun launch(scope: CoroutineScope) {
        if (fileName.isEmpty()) {
            scope.launch(Dispatchers.Main) { saveFileNameEmptyFailure(failureMap, activity) }
            return
        }

        // Passing this coroutine's own scope makes the isActive checks in copyChunks follow its
        // cancellation, and makes every Main report a child of it. A storage or provider error
        // (no permission, a full disk) is answered as a write failure.
        scope.launch(Dispatchers.IO) {
            try {
                saveBitmap(this)
            } catch (e: Exception) {
                launch(Dispatchers.Main) { saveWriteFailure(failureMap, activity) }
            }
        }
    }

    private suspend fun saveBitmap(scope: CoroutineScope) {
        // The RELATIVE_PATH column used by the MediaStore path only exists from Q on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveToMediaStore(scope)
        } else {
            saveToFile(scope)
        }
    }

    private suspend fun saveToMediaStore(scope: CoroutineScope) {
        val contentResolver = App.getContext().contentResolver
        val mimeType = DownloadFileUtils.getMimeType(fileName)

        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            // For example, subDir "a" gives "Pictures/ExampleApp/a", and an empty subDir gives
            // "Pictures/ExampleApp".
            put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                StringBuilder().run {
                    append(Environment.DIRECTORY_PICTURES)
                    append("/").append("ExampleApp")
                    if (subDir.isNotEmpty()) {
                        append("/").append(subDir)
                    }
                    toString()
                }
            )
        }

        // A null uri means no row was created; this is reported as a write failure and no bytes
        // are encoded.
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        if (uri == null) {
            scope.launch(Dispatchers.Main) { saveWriteFailure(failureMap, activity) }
            return
        }

        // The image is always encoded as JPEG at quality 100, and the full encoding is held in
        // memory before copying starts.
        ByteArrayOutputStream().use { byteArrayOutputStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
            // openOutputStream may return null, so the stream is nullable from here into
            // copyChunks; use closes it only when it is non-null.
            val outputStream: OutputStream? = contentResolver.openOutputStream(uri)

            outputStream.use { out ->
                copyChunks(
                    scope = scope,
                    bytes = byteArrayOutputStream.toByteArray(),
                    out = out,
                    onProgress = { progress -> reportProgress(scope, progress) },
                    onComplete = {
                        scope.launch(Dispatchers.Main) {
                            saveSuccessReport(uri, successMap, activity, savedBitmap)
                        }
                    },
                    onFailure = {
                        scope.launch(Dispatchers.Main) {
                            saveWriteFailureReport(failureMap, activity)
                        }
                    }
                )
            }
        }
    }

    private suspend fun saveToFile(scope: CoroutineScope) {
        val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        if (!picturesDir.exists()) {
            picturesDir.mkdirs()
        }

        // appDir is the boundary that every target must stay under; directory adds subDir below
        // it.
        val appDir = File(picturesDir, "ExampleApp")
        val directory = File(picturesDir, StringBuilder().apply {
            append("ExampleApp")
            if (subDir.isNotEmpty()) {
                append("/").append(subDir)
            }
        }.toString())

        val file = File(directory, fileName)
        // Canonical paths resolve "..", so a fileName such as "../x.jpg" lands directly in
        // Pictures and fails here before any directory is created.
        if (!isWithin(appDir, file)) {
            scope.launch(Dispatchers.Main) { saveFailureCallback(failureMap, activity) }
            return
        }

        // Directories are created only after the containment check has passed.
        if (!directory.exists()) {
            directory.mkdirs()
        }

        ByteArrayOutputStream().use { byteArrayOutputStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
            val fileOutputStream = FileOutputStream(file)

            fileOutputStream.use { out ->
                copyChunks(
                    scope = scope,
                    bytes = byteArrayOutputStream.toByteArray(),
                    out = out,
                    onProgress = { progress -> reportFileProgress(scope, progress) },
                    onComplete = {
                        scope.launch(Dispatchers.Main) {
                            saveFileSuccessCallback(file, successMap, activity, savedBitmap)
                        }
                    },
                    onFailure = {
                        scope.launch(Dispatchers.Main) {
                            saveFailureCallback(failureMap, activity)
                        }
                    }
                )
            }
        }
    }

    /**
     * Writes [bytes] to [out] in chunks while [scope] is active, reporting each change in
     * percentage; ends with [onComplete] when everything was written, else [onFailure].
     */
    private suspend fun copyChunks(
        scope: CoroutineScope,
        bytes: ByteArray,
        out: OutputStream?,
        onProgress: (Int) -> Unit,
        onComplete: () -> Unit,
        onFailure: () -> Unit,
    ) {
        // Example: 250000 bytes are written as 102400, 102400 and 45200 bytes, reporting 40, 81
        // and then 100.
        val buffer = ByteArray(BUFFER_SIZE)
        var transferred = 0L
        val total = bytes.size.toLong()
        var offset = 0
        // Starting at -1 guarantees that the first chunk always reports its progress.
        var previousProgress = -1

        // If the scope is cancelled mid-copy, the loop stops early, transferred stays below total
        // and onFailure runs. Empty input skips the loop and completes without any progress
        // report.
        while (scope.isActive && offset < bytes.size) {
            val read = minOf(buffer.size, bytes.size - offset)
            System.arraycopy(bytes, offset, buffer, 0, read)
            offset += read
            transferred += read
            out?.write(buffer, 0, read)

            // Float division truncated by toInt reaches 100 only when every byte has been written,
            // so the 100 branch of the progress reporters fires at most once.
            val progress = ((transferred.toFloat() / total) * 100).toInt()
            if (progress != previousProgress) {
                previousProgress = progress
                onProgress(progress)
            }
        }

        // Both callbacks run on the calling IO thread; the callers' lambdas do the hop to Main.
        if (transferred == total) onComplete() else onFailure()
    }

    /**
     * Adding the separator stops a sibling such as "ExampleAppX" from matching the prefix. It also
     * rejects a target equal to base itself. canonicalPath can throw IOException.
     */
    private fun isWithin(base: File, target: File): Boolean {
        val basePath = base.canonicalPath
        return target.canonicalPath.startsWith(basePath + File.separator)
    }

    /**
     * Each report runs as its own Main coroutine, with 100 routed to the first branch.
     */
    private fun reportProgress(scope: CoroutineScope, progress: Int) {
        scope.launch(Dispatchers.Main) {
            if (progress == 100) onMediaStoreWriteDone() else onMediaStoreWriteProgress(progress)
        }
    }

    private fun reportFileProgress(scope: CoroutineScope, progress: Int) {
        scope.launch(Dispatchers.Main) {
            if (progress == 100) onFileWriteDone() else onFileWriteProgress(progress)
        }
    }

    /**
     * Sets msg and isSuccess, then completes the JS call with that map as JSON and shows a toast.
     * If mHandler is null, no reply is sent, but the toast still shows.
     */
    private suspend fun saveFileSuccessCallback(
        file: File,
        successMap: HashMap<String, Any>,
        activity: DsBridgeWebActivity,
        savedBitmap: Bitmap,
    ) {
        activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
        successMap["msg"] = "保存成功！"
        successMap["isSuccess"] = true
        activity.mJSApi.mHandler?.complete(JSONObject(successMap))
        activity.showToast("图片已保存到相册！")
    }

    /**
     * Sends the same reply and toast as the file path; uri is only received here.
     */
    private suspend fun saveSuccessReport(
        uri: Uri,
        successMap: HashMap<String, Any>,
        activity: DsBridgeWebActivity,
        savedBitmap: Bitmap,
    ) {
        successMap["msg"] = "保存成功！"
        successMap["isSuccess"] = true
        activity.mJSApi.mHandler?.complete(JSONObject(successMap))
        activity.showToast("图片已保存到相册！")
    }

    /**
     * msg carries the WRITE_FAILURE description and isSuccess is false. Unlike success, no toast
     * is shown.
     */
    private suspend fun saveWriteFailureReport(
        failureMap: HashMap<String, Any>,
        activity: DsBridgeWebActivity,
    ) {
        failureMap["msg"] = "保存失败：${DownloadFileUtils.DownloadErrorType.WRITE_FAILURE.message}"
        failureMap["isSuccess"] = false
        activity.mJSApi.mHandler?.complete(JSONObject(failureMap))
    }

    /**
     * Delegates to saveWriteFailureReport, so the page cannot tell a missing uri from an
     * interrupted write.
     */
    private suspend fun saveWriteFailure(
        failureMap: HashMap<String, Any>,
        activity: DsBridgeWebActivity,
    ) {
        saveWriteFailureReport(failureMap, activity)
    }

    /**
     * Used by the pre-Q path for both a path that escapes the app folder and an interrupted write.
     */
    private suspend fun saveFailureCallback(
        failureMap: HashMap<String, Any>,
        activity: DsBridgeWebActivity,
    ) {
        saveWriteFailureReport(failureMap, activity)
    }

    /**
     * An empty file name also gets the WRITE_FAILURE message.
     */
    private suspend fun saveFileNameEmptyFailure(
        failureMap: HashMap<String, Any>,
        activity: DsBridgeWebActivity,
    ) {
        saveWriteFailureReport(failureMap, activity)
    }

    private suspend fun onMediaStoreWriteDone() {}
    private suspend fun onMediaStoreWriteProgress(progress: Int) {}
    private suspend fun onFileWriteDone() {}
    private suspend fun onFileWriteProgress(progress: Int) {}

    private companion object {
        /**
         * Each write is 102400 bytes, which also sets how finely progress is reported: inputs
         * smaller than this report only 100.
         */
        const val BUFFER_SIZE = 102400
    }
}
