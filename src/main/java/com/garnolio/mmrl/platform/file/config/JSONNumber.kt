/*
 * Wraps any Number as a JSONCollection under the "value" key, with converting accessors and
 * builder extensions for Int, Long, Float and Double.
 */
package com.garnolio.mmrl.platform.file.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JSONNumber(
    @Json(name = "value") val number: Number,
) : JSONCollection {
    val intValue: Int
        /**
         * Kotlin's Number conversion rules apply, so a stored 2.9 gives 2, truncated toward zero.
         */
        inline get() = number.toInt()

    val longValue: Long
        inline get() = number.toLong()

    val doubleValue: Double
        inline get() = number.toDouble()

    val floatValue: Float
        inline get() = number.toFloat()

    companion object {
        // ZERO holds an Int zero.
        val ZERO = JSONNumber(0)

        fun Int.toJsonNumber(): JSONNumber {
            return JSONNumber(this)
        }

        fun Double.toJsonNumber(): JSONNumber {
            return JSONNumber(this)
        }

        fun Float.toJsonNumber(): JSONNumber {
            return JSONNumber(this)
        }

        fun Long.toJsonNumber(): JSONNumber {
            return JSONNumber(this)
        }
    }
}
