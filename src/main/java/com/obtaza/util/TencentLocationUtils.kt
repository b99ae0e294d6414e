/*
 * The app's last location fix, kept in the preferences under PermissionCodes.locationInfoKey as
 * JSON; null until a fix has been stored, and, with checkPermission, while the app may not locate.
 * request/stopLocation start and end fixes from the location service.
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
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest

object TencentLocationUtils {
    @JvmStatic
    @JvmOverloads
    fun getLocationInfo(context: Context, checkPermission: Boolean = false): LocationInfo? =
        if (checkPermission && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) null
        else SharedPreXML(context).getString(PermissionCodes.locationInfoKey, null)
            ?.let { Gson().fromJson(it, LocationInfo::class.java) }

    @JvmStatic
    fun setLocationInfo(info: LocationInfo) =
        SharedPreXML(App.getContext()).setString(PermissionCodes.locationInfoKey, Gson().toJson(info))

    /** Starts fixes for the listener, which ends them with [stopLocation]. */
    @JvmStatic
    fun request(listener: TencentLocationListener) =
        TencentLocationManager.getInstance(App.getContext()).requestLocationUpdates(TencentLocationRequest.create(), listener)

    @JvmStatic
    fun stopLocation(listener: TencentLocationListener) =
        TencentLocationManager.getInstance(App.getContext()).removeUpdates(listener)
}
