/*
 * A saved watermark photo: the uploaded file, the template it was taken with and where it was
 * taken (x latitude, y longitude). In the gallery list, viewType 1 rows are date headers showing
 * showTime, and checkStatus marks a photo selected for removal.
 */
package com.obtaza.domain

import java.math.BigDecimal

class CameraImg {
    var id: String? = null
    var name: String? = null
    var url: String? = null
    var fileId: Int = 0
    var status: String? = null
    var modelId: String? = null
    var modelName: String? = null
    var modelTitle: String? = null
    var modelType: String? = null
    var province: String? = null
    var provinceCode: String? = null
    var city: String? = null
    var cityCode: String? = null
    var region: String? = null
    var regionCode: String? = null
    var address: String? = null
    var x: BigDecimal? = null
    var y: BigDecimal? = null
    var showTime: String? = null
    var viewType: Int = 0
    var checkStatus: Boolean = false
}
