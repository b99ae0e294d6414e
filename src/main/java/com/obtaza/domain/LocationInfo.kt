/*
 * The last location fix as the app stores it: administrative names and codes, the address, and
 * the coordinates as strings. createTime is the fix time in epoch milliseconds.
 */
package com.obtaza.domain

class LocationInfo {
    var provinceCode: String? = null
    var province: String? = null
    var cityCode: String? = null
    var city: String? = null
    var districtCode: String? = null
    var district: String? = null
    var adCode: String? = null
    var address: String? = null
    var title: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var createTime: Long = 0L
}
