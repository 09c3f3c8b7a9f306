/*
 * Converts WXInsetsEventData to and from a JSON object with keys top, bottom, left and right,
 * using one Int adapter obtained from the Moshi instance for every number. Reading accepts the
 * names in any order, keeps the last value seen for each key, and builds the result only after the
 * object closes, so each key must appear at least once. Writing emits the four keys in a fixed
 * order.
 */
package com.garnolio.mmrl.webui.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WXInsetsEventDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WXInsetsEventData>() {
    /**
     * The index of a name in this list is what selectName returns, so reordering the names
     * requires reordering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("top", "bottom", "left", "right")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "top")

    override fun fromJson(reader: JsonReader): WXInsetsEventData {
        reader.beginObject()
        var top: Int? = null
        var bottom: Int? = null
        var left: Int? = null
        var right: Int? = null
        while (reader.hasNext()) {
            // Returns -1 for a name outside options; for example, {"top":1,"extra":5} skips extra
            // and its value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a key that is present fails here rather than being treated
                    // as missing.
                    top = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "top",
                        "top",
                        reader
                    )
                }
    
                1 -> {
                    bottom = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bottom",
                        "bottom",
                        reader
                    )
                }
    
                2 -> {
                    left = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "left",
                        "left",
                        reader
                    )
                }
    
                3 -> {
                    right = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "right",
                        "right",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // Any key never seen leaves its local as null, which throws missingProperty naming that
        // key.
        return WXInsetsEventData(
            top = top ?: throw Util.missingProperty("top", "top", reader),
            bottom = bottom ?: throw Util.missingProperty("bottom", "bottom", reader),
            left = left ?: throw Util.missingProperty("left", "left", reader),
            right = right ?: throw Util.missingProperty("right", "right", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WXInsetsEventData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("top")
        intAdapter.toJson(writer, value_.top)
        writer.name("bottom")
        intAdapter.toJson(writer, value_.bottom)
        writer.name("left")
        intAdapter.toJson(writer, value_.left)
        writer.name("right")
        intAdapter.toJson(writer, value_.right)
        writer.endObject()
    }

    /**
     * The capacity 39 is exactly the length of the built text,
     * GeneratedJsonAdapter(WXInsetsEventData).
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("WXInsetsEventData").append(')')
    }
}
