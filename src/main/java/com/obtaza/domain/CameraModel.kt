/*
 * A watermark template: its name and title, a preview image, and the rows it prints. type groups
 * the templates; templates read back from the recent list are retyped 最近.
 */
package com.obtaza.domain

data class CameraModel(
    val id: String?,
    val name: String?,
    val title: String?,
    var type: String?,
    val image: String?,
    val itemList: List<CameraModelItem>?
)
