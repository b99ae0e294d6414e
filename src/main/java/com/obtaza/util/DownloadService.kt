/*
 * Downloads a URL into a file on a background thread, reporting progress, the file, or the error
 * (an answer that is not successful among them, before anything is written) to its listener on the
 * main thread.
 */
package com.obtaza.util

import android.os.Handler
import android.os.Looper
import com.obtaza.network.util.DownloadFileUtils
import java.io.File
import java.io.IOException
import okhttp3.Request

interface OnDownloadStatusListener {
    fun onProgress(soFarBytes: Long, totalBytes: Long, isContinue: Boolean)
    fun onSuccessful(tag: String?, file: File?)
    fun onError(throwable: Throwable?)
}

/**
 * Each call to download runs on its own new thread. Results are posted to the main looper, and the
 * listener is read only when each post runs.
 */
class DownloadService {
    private var listener: OnDownloadStatusListener? = null
    private val main = Handler(Looper.getMainLooper())

    fun setOnDownloadStatusListener(listener: OnDownloadStatusListener) {
        this.listener = listener
    }

    fun download(url: String, file: File) {
        Thread {
            try {
                val response = DownloadFileUtils.okHttpClient.newCall(Request.Builder().url(url).build()).execute()
                // A non-successful answer is closed by use and rethrown as an IOException that
                // carries the HTTP code. The catch below turns it into onError before the file is
                // created or opened.
                if (!response.isSuccessful) response.use { throw IOException("下载失败 (${it.code()})") }
                val body = response.body()!!
                // contentLength is -1 when the server sends no length, so the total passed to
                // onProgress can be -1.
                val total = body.contentLength()
                var soFar = 0L
                file.parentFile?.mkdirs()
                body.byteStream().use { input ->
                    file.outputStream().use { out ->
                        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            out.write(buffer, 0, read)
                            soFar += read
                            // soFar is copied into a val so that each posted update carries the
                            // count at that moment, not the value soFar has when the main thread
                            // runs it.
                            val done = soFar
                            main.post { listener?.onProgress(done, total, true) }
                        }
                    }
                }
                main.post { listener?.onSuccessful(url, file) }
            } catch (e: Exception) {
                main.post { listener?.onError(e) }
            }
        }.start()
    }
}
