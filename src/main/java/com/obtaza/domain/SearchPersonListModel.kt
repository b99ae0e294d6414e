/*
 * One registered person: name, employer, registration type and major, certificate number and
 * its validity date.
 */
package com.obtaza.domain

data class SearchPersonListModel(
    val id: String?,
    val ryName: String?,
    val companyName: String?,
    val regType: String?,
    val regMajor: String?,
    val certNo: String?,
    val validDate: String?
)
