/*
 * The app's last location fix, kept in the preferences under PermissionCodes.locationInfoKey as
 * JSON; null until a fix has been stored.
 */
package com.obtaza.util

import android.content.Context
import com.google.gson.Gson
import com.obtaza.PermissionCodes
import com.obtaza.domain.LocationInfo

object TencentLocationUtils {
    @JvmStatic
    fun getLocationInfo(context: Context): LocationInfo? =
        SharedPreXML(context).getString(PermissionCodes.locationInfoKey, null)
            ?.let { Gson().fromJson(it, LocationInfo::class.java) }
}
