/*
 * One tender notice row: project title, the channel it was published in, its publish time and its HTML body.
 */
package com.obtaza.domain

data class RecommendNoticeModel(
    val projectTitle: String?,
    val channelName: String?,
    val publishDate: String?,
    val content: String?
) {
    /** The date part of publishDate, so "2024-05-06 09:30:00" gives "2024-05-06". */
    fun formatPublishDate(): String = publishDate?.take(10) ?: ""
}
