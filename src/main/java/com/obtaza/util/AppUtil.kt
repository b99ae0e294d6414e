/*
 * The app's package name and the store channel it was built for (the UMENG_CHANNEL meta-data of the
 * manifest; empty when the manifest names none).
 */
package com.obtaza.util

import android.content.Context
import android.content.pm.PackageManager

object AppUtil {
    fun getPackageName(context: Context): String = context.packageName

    fun getChanelName(context: Context): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString("UMENG_CHANNEL") ?: ""
    }
}
