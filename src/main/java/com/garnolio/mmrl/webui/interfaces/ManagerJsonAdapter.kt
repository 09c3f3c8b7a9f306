/*
 * Converts Manager objects to and from JSON objects with the keys name, versionName and
 * versionCode. It uses String and Int adapters taken from the supplied Moshi. fromJson matches
 * each key by index against a fixed options table, skips unknown keys, and builds a Manager only
 * after all three fields have been read as non-null. toJson writes the fields in the same order.
 */
package com.garnolio.mmrl.webui.interfaces

import com.garnolio.mmrl.webui.model.Manager
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ManagerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Manager>() {
  /**
   * The order here sets the selectName results: 0 is name, 1 is versionName, 2 is versionCode.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "versionName",
      "versionCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "versionCode")

  /**
   * The capacity of 29 equals the length of "GeneratedJsonAdapter(Manager)": 21 + 7 + 1.
   */
  public override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(")
    append("Manager")
    append(')')
  }

  public override fun fromJson(reader: JsonReader): Manager {
    var name: String? = null
    var versionName: String? = null
    var versionCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here at once, rather than counting as a missing key.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)

        1 -> versionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionName",
            "versionName", reader)

        2 -> versionCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionCode",
            "versionCode", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves its local null, so construction throws missingProperty; a repeated key
    // keeps its last value.
    return Manager(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        versionName = versionName ?: throw Util.missingProperty("versionName", "versionName",
            reader),
        versionCode = versionCode ?: throw Util.missingProperty("versionCode", "versionCode",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Manager?) {
    // Null input is rejected; writing null requires wrapping the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("versionName")
    stringAdapter.toJson(writer, value_.versionName)
    writer.name("versionCode")
    intAdapter.toJson(writer, value_.versionCode)
    writer.endObject()
  }
}
