/*
 * Reads and writes WXKeyboardEventData as a JSON object with height and visible keys, using
 * separate Int and Boolean adapters from Moshi. Parsing accepts the keys in any order, skips
 * unknown ones, and fails if either key is missing or null. Writing emits height and then visible.
 */
package com.garnolio.mmrl.webui.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WXKeyboardEventDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WXKeyboardEventData>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("height", "visible")

    /**
     * The field name is passed so that Moshi can name it in error messages if the lookup fails.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "height")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "visible")

    override fun fromJson(reader: JsonReader): WXKeyboardEventData {
        reader.beginObject()
        var height: Int? = null
        var visible: Boolean? = null
        while (reader.hasNext()) {
            // Branch indices follow the order of names in options: 0 is height and 1 is visible.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "height",
                        "height",
                        reader
                    )
                }

                1 -> {
                    // A JSON null fails immediately, and a value of the wrong type fails inside
                    // booleanAdapter.
                    visible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "visible",
                        "visible",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // For example, {"height":300} reaches this point with visible still null and throws
        // missingProperty for visible.
        return WXKeyboardEventData(
            height = height ?: throw Util.missingProperty("height", "height", reader),
            visible = visible ?: throw Util.missingProperty("visible", "visible", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WXKeyboardEventData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("visible")
        booleanAdapter.toJson(writer, value_.visible)
        writer.endObject()
    }

    /**
     * 41 is the exact length of GeneratedJsonAdapter(WXKeyboardEventData).
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("WXKeyboardEventData").append(')')
    }
}
