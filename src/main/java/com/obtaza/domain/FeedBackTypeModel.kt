/*
 * One selectable kind of feedback.
 */
package com.obtaza.domain

data class FeedBackTypeModel(
    val id: String?,
    val name: String?,
    var isSelect: Boolean = false
)
