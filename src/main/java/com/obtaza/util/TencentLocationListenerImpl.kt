/*
 * A one-shot location listener: stores the first fix it gets as the app's LocationInfo, then stops.
 */
package com.obtaza.util

import com.obtaza.domain.LocationInfo
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener

class TencentLocationListenerImpl : TencentLocationListener {

    override fun onLocationChanged(location: TencentLocation, error: Int, reason: String?) {
        TencentLocationUtils.stopLocation(this)
        if (error != TencentLocation.ERROR_OK) return
        TencentLocationUtils.setLocationInfo(LocationInfo().apply {
            province = location.province
            city = location.city
            district = location.district
            provinceCode = location.cityCode
            cityCode = location.cityCode
            districtCode = location.cityCode
            adCode = location.cityCode
            address = location.address
            title = location.name
            latitude = location.latitude.toString()
            longitude = location.longitude.toString()
            createTime = System.currentTimeMillis()
        })
    }

    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {}
}
