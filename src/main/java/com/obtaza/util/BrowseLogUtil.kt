/*
 * Remembers which items the user has opened, per list type, in the app's preferences.
 */
package com.obtaza.util

import android.content.Context
import com.obtaza.App
import com.obtaza.PermissionCodes

class BrowseLogUtil {
    private val prefs = App.getContext().getSharedPreferences(PermissionCodes.prefsFileName, Context.MODE_PRIVATE)

    fun hasBrowse(type: String, code: String): Boolean = prefs.getStringSet(type, null)?.contains(code) == true

    fun insertBrowse(type: String, code: String) {
        val codes = HashSet(prefs.getStringSet(type, emptySet())!!)
        codes.add(code)
        prefs.edit().putStringSet(type, codes).apply()
    }
}
