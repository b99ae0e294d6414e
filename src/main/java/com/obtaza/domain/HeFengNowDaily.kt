/*
 * The current weather: description, wind direction and temperature in °C.
 */
package com.obtaza.domain

data class HeFengNowDaily(
    val text: String?,
    val windDir: String?,
    val temp: String?
)
