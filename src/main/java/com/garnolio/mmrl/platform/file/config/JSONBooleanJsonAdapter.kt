/*
 * Reads and writes JSONBoolean as a JSON object with a single "value" field, and hands the boolean
 * itself to Moshi's primitive Boolean adapter. Reading walks the object's names, keeps the last
 * "value" seen and skips every other key. Writing a non-null value always emits exactly that one
 * field.
 */
package com.garnolio.mmrl.platform.file.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JSONBooleanJsonAdapter(moshi: Moshi) : JsonAdapter<JSONBoolean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "boolean")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("JSONBoolean").append(')')
    }

    override fun fromJson(reader: JsonReader): JSONBoolean {
        var boolean: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is the "value" option, and an explicit JSON null there raises an error
                // instead of falling back to a default.
                0 -> boolean = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "boolean",
                    "value",
                    reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the object had no "value" key, for example {}, this throws a missing-property error.
        return JSONBoolean(
            boolean = boolean ?: throw Util.missingProperty("boolean", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: JSONBoolean?) {
        // Null is rejected here, so callers must wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        booleanAdapter.toJson(writer, value_.boolean)
        writer.endObject()
    }
}
