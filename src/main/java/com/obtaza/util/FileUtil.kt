/*
 * Picked files: a content Uri copied into a cache file, and a path inside a folder.
 */
package com.obtaza.util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

object FileUtil {
    /** Copies the Uri's content into the cache under its display name. */
    fun uriToFile(context: Context?, uri: Uri?): File {
        context!!
        uri!!
        if (uri.scheme == "file") return File(uri.path!!)
        val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: "upload_${System.currentTimeMillis()}"
        val file = File(context.cacheDir, File(name).name)
        context.contentResolver.openInputStream(uri)!!.use { i -> file.outputStream().use { i.copyTo(it) } }
        return file
    }

    /** The path of the file named by path (its last segment) inside dir. */
    fun getRealFilePathFromUri(path: String, dir: String): String? =
        if (path.isEmpty()) null else File(dir, File(path).name).path
}
