/*
 * Logging for the app; writes to logcat only while PermissionCodes.debugEnabled is on.
 */
package com.obtaza.util

import android.util.Log
import com.obtaza.PermissionCodes

object LogUtils {
    private const val TAG = "obtaza"

    fun d(msg: String) = d(TAG, msg)

    fun d(tag: String, msg: String) {
        if (PermissionCodes.debugEnabled) Log.d(tag, msg)
    }

    fun i(msg: Any) = i(TAG, msg.toString())

    fun i(tag: String, msg: String) {
        if (PermissionCodes.debugEnabled) Log.i(tag, msg)
    }

    fun e(tag: String, msg: String) {
        if (PermissionCodes.debugEnabled) Log.e(tag.ifEmpty { TAG }, msg)
    }
}
