/*
 * One enterprise of a collection (teams, material shops, rental sites, logistics...): name,
 * tags (comma separated), legal person, phone, registered capital and founding date.
 */
package com.obtaza.domain

data class SearchConstructionEnterpriseListModel(
    val id: String?,
    val name: String?,
    val creditCode: String?,
    val collectionType: String?,
    val tags: String?,
    val legalPerson: String?,
    val contactPhone: String?,
    val regCapital: String?,
    val establishDate: String?
)
