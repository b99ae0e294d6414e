/*
 * The app's preferences, kept in the one preference file named by PermissionCodes.prefsFileName.
 */
package com.obtaza.util

import android.content.Context
import android.content.SharedPreferences
import com.obtaza.PermissionCodes

class SharedPreXML(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences(PermissionCodes.prefsFileName, Context.MODE_PRIVATE)

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    fun setBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getString(key: String, defValue: String?): String? = prefs.getString(key, defValue)

    fun setString(key: String, value: String?) = prefs.edit().putString(key, value).apply()
}
