/*
 * The app's location: requests fixes from the Tencent location service and keeps the last one
 * (a LocationInfo, as JSON in the preferences under PermissionCodes.locationInfoKey) for the
 * screens that read it.
 */
package com.obtaza.util

import android.content.Context
import com.obtaza.App
import com.obtaza.PermissionCodes
import com.obtaza.domain.LocationInfo
import com.google.gson.Gson
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest

class TencentLocationUtils {
    companion object {
        private const val INTERVAL = 10_000L

        /** Starts fixes for the listener, every INTERVAL until stopLocation. */
        fun request(listener: TencentLocationListener) {
            TencentLocationManager.getInstance(App.getContext())
                .requestLocationUpdates(TencentLocationRequest.create().setInterval(INTERVAL), listener)
        }

        fun stopLocation(listener: TencentLocationListener) {
            TencentLocationManager.getInstance(App.getContext()).removeUpdates(listener)
        }

        fun setLocationInfo(info: LocationInfo) {
            SharedPreXML(App.getContext()).setString(PermissionCodes.locationInfoKey, Gson().toJson(info))
        }

        /** The last stored fix, or null; with refresh, a new fix is also asked for and stored. */
        fun getLocationInfo(context: Context, refresh: Boolean = false): LocationInfo? {
            if (refresh) request(TencentLocationListenerImpl())
            val json = SharedPreXML(context).getString(PermissionCodes.locationInfoKey, "")
            return if (StringUtil.isEmpty(json)) null else Gson().fromJson(json, LocationInfo::class.java)
        }
    }
}
