/*
 * One construction project: name, code, type, the building unit, place and start date.
 */
package com.obtaza.domain

data class SearchProjectListModel(
    val id: String?,
    val projectName: String?,
    val projectCode: String?,
    val projectType: String?,
    val buildCorp: String?,
    val address: String?,
    val startDate: String?
)
