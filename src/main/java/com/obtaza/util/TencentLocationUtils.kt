/*
 * The app's last location fix: stored in the preferences (as JSON under
 * PermissionCodes.locationInfoKey) when a fix arrives, read back by the pages that send the user's
 * position.
 */
package com.obtaza.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.obtaza.App
import com.obtaza.PermissionCodes
import com.obtaza.domain.LocationInfo

class TencentLocationUtils {
    companion object {
        /** The stored fix, or null when there is none or, with checkPermission, the app may not locate. */
        @JvmStatic
        fun getLocationInfo(context: Context, checkPermission: Boolean = false): LocationInfo? {
            if (checkPermission && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) return null
            val json = SharedPreXML(context).getString(PermissionCodes.locationInfoKey, null) ?: return null
            return Gson().fromJson(json, LocationInfo::class.java)
        }

        @JvmStatic
        fun setLocationInfo(info: LocationInfo) =
            SharedPreXML(App.getContext()).setString(PermissionCodes.locationInfoKey, Gson().toJson(info))
    }
}
