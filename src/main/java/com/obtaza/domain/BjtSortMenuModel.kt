/*
 * One entry of a category group: its name and icon, and the route it opens.
 */
package com.obtaza.domain

data class BjtSortMenuModel(
    val groupName: String,
    val groupId: String,
    val name: String,
    val icon: String,
    val router: String
)
