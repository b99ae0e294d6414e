/*
 * One enterprise's credit score in one province and score category, with its rank.
 */
package com.obtaza.domain

data class CreditScoreListModel(
    val id: String?,
    val enterpriseName: String?,
    val creditCode: String?,
    val fromProvince: String?,
    val scoreName: String?,
    val score: String?,
    val rank: Int?,
    val publishDate: String?
)
