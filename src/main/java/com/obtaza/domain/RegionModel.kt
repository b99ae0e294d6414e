/*
 * One administrative region with its sub-regions: provinces hold cities, cities hold districts.
 */
package com.obtaza.domain

data class RegionModel(
    val code: String?,
    val name: String?,
    val children: MutableList<RegionModel>?
)
