/*
 * Converts WXRefreshEventData to and from a JSON object with three boolean properties:
 * isRefreshing, isShown and isEnabled. When reading, it matches each name against a prebuilt
 * options table by index and passes every value to one shared boolean adapter. Unknown names are
 * skipped. When writing, it emits the same three names in a fixed order through that adapter.
 */
package com.garnolio.mmrl.webui.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WXRefreshEventDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WXRefreshEventData>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is isRefreshing, 1 is
     * isShown and 2 is isEnabled.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isRefreshing", "isShown",
            "isEnabled")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "isRefreshing")

    public override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("WXRefreshEventData").append(')') }

    public override fun fromJson(reader: JsonReader): WXRefreshEventData {
        var isRefreshing: Boolean? = null
        var isShown: Boolean? = null
        var isEnabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws instead of leaving the field unset, and a repeated name
                // overwrites the earlier value.
                0 -> isRefreshing = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRefreshing", "isRefreshing", reader)

                1 -> isShown = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isShown", "isShown", reader)

                2 -> isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled", "isEnabled", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each property must appear at least once; for example,
        // {"isRefreshing":true,"isShown":false} throws a missing-property error for isEnabled.
        return WXRefreshEventData(
            isRefreshing = isRefreshing ?: throw Util.missingProperty("isRefreshing", "isRefreshing", reader),
            isShown = isShown ?: throw Util.missingProperty("isShown", "isShown", reader),
            isEnabled = isEnabled ?: throw Util.missingProperty("isEnabled", "isEnabled", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: WXRefreshEventData?) {
        // Null values are rejected here, so a caller that needs null output must wrap this adapter
        // with nullSafe().
        if(value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isRefreshing")
        booleanAdapter.toJson(writer, value_.isRefreshing)
        writer.name("isShown")
        booleanAdapter.toJson(writer, value_.isShown)
        writer.name("isEnabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.endObject()
    }
}
