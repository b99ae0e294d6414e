package com.obtaza.util

import android.content.Context
import android.net.Uri
import java.io.File

/** File helpers for picked and captured images. */
object FileUtil {

    /** Copies the content behind [uri] into a file in the cache and returns it. */
    @JvmStatic
    fun uriToFile(context: Context?, uri: Uri?): File {
        val file = File(context!!.cacheDir, "picked_" + System.currentTimeMillis())
        context.contentResolver.openInputStream(uri!!)!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file
    }
}
