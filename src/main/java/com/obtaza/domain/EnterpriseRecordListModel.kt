/*
 * One enterprise registered (备案) in a province: name, legal person, tags (comma separated),
 * registered capital, record date, address and its distance from the user in metres.
 */
package com.obtaza.domain

import java.math.BigDecimal

data class EnterpriseRecordListModel(
    val id: String?,
    val name: String?,
    val creditCode: String?,
    val legalPerson: String?,
    val tags: String?,
    val regCapital: String?,
    val recordDate: String?,
    val fromProvince: String?,
    val address: String?,
    val distance: BigDecimal?
)
