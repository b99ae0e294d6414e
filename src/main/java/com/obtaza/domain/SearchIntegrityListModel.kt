/*
 * One integrity (诚信) record: whom it concerns, good or bad, what it says, who issued it and when.
 */
package com.obtaza.domain

data class SearchIntegrityListModel(
    val id: String?,
    val objectName: String?,
    val creditType: String?,
    val content: String?,
    val department: String?,
    val issueDate: String?
)
