/*
 * Reads a web page's JSON parameters as text: a missing key or a JSON null gives "" (optString
 * would give "null" for the latter).
 */
package com.obtaza.extension

import org.json.JSONObject

fun JSONObject.optStringValue(key: String): String = if (isNull(key)) "" else optString(key)

fun JSONObject.toStringMap(): Map<String, String> =
    keys().asSequence().associateWith { optStringValue(it) }
