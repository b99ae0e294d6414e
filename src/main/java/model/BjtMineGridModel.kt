/*
 * Holds an optional url, name and router string, each defaulting to empty.
 */
package model

data class BjtMineGridModel(
    val url: String? = "",
    val name: String? = "",
    val router: String? = ""
)
