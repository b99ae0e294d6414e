/*
 * File helpers in instance form: Uri to file, URL test, base64 pictures, download targets, and
 * where the camera writes its photo.
 */
package com.obtaza.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import java.io.File

class FileUtilKt {
    fun uriToFile(context: Context, uri: Uri): File? = FileUtil.uriToFile(context, uri)

    fun isUrl(text: String): Boolean = text.startsWith("http://") || text.startsWith("https://")

    /** Throws IllegalArgumentException when the text is not base64. */
    fun decodeBase64ToBitmap(base64: String): Bitmap {
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: throw IllegalArgumentException("not a picture")
    }

    /** A file of that name in the public Downloads folder (before Android 10). */
    fun createDownFile(context: Context, name: String): File? {
        if (name.isEmpty()) return null
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) ?: return null
        dir.mkdirs()
        return File(dir, name)
    }

    /** A new MediaStore image for the camera's photo. */
    fun createImageUri(context: Context): Uri? {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg")
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        return context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }

    fun createImageFile(context: Context, name: String): File =
        File.createTempFile(name, ".jpg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES))
}
