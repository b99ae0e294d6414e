/*
 * The last location fix, kept as JSON in the app's preferences.
 */
package com.obtaza.util

import android.content.Context
import com.google.gson.Gson
import com.obtaza.domain.LocationInfo

object TencentLocationUtils {
    private const val KEY = "LOCATION_INFO"

    fun setLocationInfo(context: Context, info: LocationInfo) = SharedPreXML(context).setString(KEY, Gson().toJson(info))

    fun getLocationInfo(context: Context): LocationInfo? =
        SharedPreXML(context).getString(KEY, "")?.takeIf { it.isNotEmpty() }?.let { Gson().fromJson(it, LocationInfo::class.java) }
}
