/*
 * Wraps a list of any values as a JSONCollection, which Moshi stores under the "values" key, with
 * helpers to build the list and filter it.
 */
package com.garnolio.mmrl.platform.file.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JSONArray(
    @Json(name = "values") val array: List<Any>,
) : JSONCollection {
    companion object {
        val EMPTY = JSONArray(emptyList())

        fun List<Any>.toJsonArray(): JSONArray {
            return JSONArray(this)
        }

        fun <T> JSONArray.asListOf(type: Class<T>): List<T> {
            // Elements not of the given type are dropped rather than failing.
            return array.filterIsInstance(type)
        }

        inline fun <reified T> JSONArray.asListOf(): List<T> {
            return array.filterIsInstance<T>()
        }
    }
}
