/*
 * Reads and writes UserPreferences as a JSON object with four keys. fromJson starts from the
 * defaults and copies in each known key as it meets it, while toJson writes all four keys in a
 * fixed order, so a file it wrote holds every setting. Errors surface as Moshi's
 * JsonDataException, which UserPreferencesSerializer turns into a CorruptionException.
 */
package com.garnolio.mmrl.wx.datastore.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Written by hand in the form of the generated adapters: absent keys keep their defaults, unknown
 * keys are skipped and an explicit null fails.
 */
class UserPreferencesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserPreferences>() {
    /**
     * The indices 0 to 3 that selectName returns follow this order, and the when branches in
     * fromJson depend on it; reordering these names without the branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "darkMode", "webUIEngine", "enableGlobalExitConfirm", "enableDevTools"
    )

    /**
     * Moshi's built-in enum adapter matches constant names exactly; an unknown name such as "Dark"
     * throws JsonDataException.
     */
    private val darkModeAdapter: JsonAdapter<DarkMode> =
        moshi.adapter(DarkMode::class.java, emptySet(), "darkMode")

    private val webUIEngineAdapter: JsonAdapter<WebUIEngine> =
        moshi.adapter(WebUIEngine::class.java, emptySet(), "webUIEngine")

    /**
     * One Boolean adapter is shared by both flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "enableGlobalExitConfirm")

    override fun toString(): String = "GeneratedJsonAdapter(UserPreferences)"

    override fun fromJson(reader: JsonReader): UserPreferences {
        // Example: {"darkMode":"AlwaysOn","extra":1} gives darkMode AlwaysOn with the other three
        // at their defaults; a key seen twice keeps its last value.
        var value = UserPreferences()
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options and leaves that name unread, so the
            // else branch must call skipName before skipValue.
            value = when (reader.selectName(options)) {
                0 -> value.copy(
                    darkMode = darkModeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("darkMode", "darkMode", reader)
                )

                1 -> value.copy(
                    webUIEngine = webUIEngineAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("webUIEngine", "webUIEngine", reader)
                )

                2 -> value.copy(
                    enableGlobalExitConfirm = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("enableGlobalExitConfirm", "enableGlobalExitConfirm", reader)
                )

                3 -> value.copy(
                    enableDevTools = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("enableDevTools", "enableDevTools", reader)
                )

                else -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    value
                }
            }
        }
        reader.endObject()
        return value
    }

    /**
     * Throws for null instead of writing it, since this adapter is not null-safe; any other value
     * gives all four keys, defaults included.
     */
    override fun toJson(writer: JsonWriter, value_: UserPreferences?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("darkMode")
        darkModeAdapter.toJson(writer, value_.darkMode)
        writer.name("webUIEngine")
        webUIEngineAdapter.toJson(writer, value_.webUIEngine)
        writer.name("enableGlobalExitConfirm")
        booleanAdapter.toJson(writer, value_.enableGlobalExitConfirm)
        writer.name("enableDevTools")
        booleanAdapter.toJson(writer, value_.enableDevTools)
        writer.endObject()
    }
}
