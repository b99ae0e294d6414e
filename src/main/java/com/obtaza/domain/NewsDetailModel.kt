/*
 * One news document: its type (shown as the screen title), title, issue date, source and HTML body.
 */
package com.obtaza.domain

data class NewsDetailModel(
    val docId: String?,
    val newsType: String?,
    val title: String?,
    val issuDate: String?,
    val dataSource: String?,
    val body: String?
)
