/*
 * One row of a news list: the document id that opens its detail, title, source and issue date.
 */
package com.obtaza.domain

data class HomeBbtPageListModel(
    val docId: String?,
    val title: String?,
    val dataSource: String?,
    val issuDate: String?
)
