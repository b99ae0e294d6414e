/*
 * One row of a watermark template. type is title, time, address, weather or text; the camera fills
 * the value of the first four, the user edits text rows. Disabled rows are not printed.
 */
package com.obtaza.domain

data class CameraModelItem(
    val title: String?,
    val type: String?,
    var enabled: Boolean = true,
    var value: String? = null
)
