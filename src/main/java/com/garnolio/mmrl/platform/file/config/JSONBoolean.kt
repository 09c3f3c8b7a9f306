/*
 * Wraps one Boolean as a JSONCollection under the "value" key, with shared TRUE and FALSE
 * instances and a converter.
 */
package com.garnolio.mmrl.platform.file.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JSONBoolean(
    @Json(name = "value") val boolean: Boolean,
) : JSONCollection {
    companion object {
        val TRUE = JSONBoolean(true)
        val FALSE = JSONBoolean(false)

        fun Boolean.toJsonBoolean(): JSONBoolean {
            return JSONBoolean(this)
        }
    }
}
