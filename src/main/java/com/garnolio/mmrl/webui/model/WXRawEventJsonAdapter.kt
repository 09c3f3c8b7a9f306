/*
 * Reads and writes WXRawEvent as a JSON object whose type key is a required string and whose data
 * key holds any JSON value. Parsing records in a bit mask whether data appeared. If it did, the
 * constructor is called directly. If not, the synthetic default-argument constructor is found by
 * reflection, cached, and given the mask so that Kotlin applies the default for data.
 */
package com.garnolio.mmrl.webui.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WXRawEventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WXRawEvent>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "data")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Moshi's Any adapter yields maps, lists, strings, doubles, booleans or null, so a numeric
     * payload arrives as a Double.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<WXRawEvent>? = null

    override fun fromJson(reader: JsonReader): WXRawEvent {
        var type: String? = null
        var data: Any? = null
        // All bits set means every parameter is defaulted; bit 1 (value 2) stands for data, the
        // second parameter.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    data = nullableAnyAdapter.fromJson(reader)
                    // Clearing bit 1 records that data was present, even when its JSON value is
                    // null.
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // For example, {"type":"x"} leaves mask at -1, so the else branch lets the constructor
        // default data to null.
        if (mask == 0xfffffffd.toInt()) {
            return WXRawEvent(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                data = data
            )
        } else {
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // Looked up on first need and kept in the volatile field for later calls.
                constructorRef = WXRawEvent::class.java.getDeclaredConstructor(
                    String::class.java,
                    Any::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructorRef
            }
            return constructorRef.newInstance(
                type ?: throw Util.missingProperty("type", "type", reader),
                data,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WXRawEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("data")
        nullableAnyAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("WXRawEvent").append(')')
    }
}
