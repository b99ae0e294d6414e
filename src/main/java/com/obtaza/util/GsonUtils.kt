/*
 * Reads a flat JSON object of product parameters: its keys, or its entries as a map.
 */
package com.obtaza.util

import com.google.gson.JsonParser

object GsonUtils {
    /** The object's keys, joined with "、" when join is true, else as a list. */
    fun extractKeysFromJson(json: String, join: Boolean): Any {
        val keys = JsonParser.parseString(json).asJsonObject.keySet().toList()
        return if (join) keys.joinToString("、") else keys
    }

    /** The entries, string values unquoted, in the order of the JSON. */
    fun parseJsonForMap(json: String): Map<String, Any?> =
        JsonParser.parseString(json).asJsonObject.entrySet().associate { (key, value) ->
            key to if (value.isJsonPrimitive) value.asString else if (value.isJsonNull) null else value.toString()
        }
}
