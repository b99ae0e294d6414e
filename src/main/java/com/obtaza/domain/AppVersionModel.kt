/*
 * The answer of the version check: which build and channel may open the web version (and its
 * address), whether that build is under review, and the newest version with its download address
 * and release notes.
 */
package com.obtaza.domain

data class AppVersionModel(
    val applicationId: String?,
    val appShopChanel: String?,
    val isReviewing: Boolean = false,
    val isEnableWeb: Boolean = false,
    val webUrl: String = "",
    val versionCode: Int = 0,
    val versionName: String?,
    val url: String?,
    val content: String?
)
