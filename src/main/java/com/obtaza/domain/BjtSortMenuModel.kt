/*
 * One entry of a sort group's menu: its group, name, icon address and the router it opens.
 */
package com.obtaza.domain

data class BjtSortMenuModel(
    val groupName: String? = "",
    val groupId: String? = "",
    val name: String? = "",
    val icon: String? = "",
    val router: String? = ""
)
