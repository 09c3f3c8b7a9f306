/*
 * Converts Manager to and from a JSON object with the keys name, versionName and versionCode,
 * passing each value to Moshi's String or Int adapter. fromJson accepts the keys in any order,
 * skips unknown ones and builds Manager only after the object closes. A missing key or an explicit
 * null throws a Moshi exception. toJson always writes the three keys in a fixed order.
 */
package com.garnolio.mmrl.webui.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ManagerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Manager>() {
  /**
   * selectName returns a key's index in this list (name 0, versionName 1, versionCode 2), or -1
   * for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "versionName",
      "versionCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "versionCode")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Manager").append(')')
  }

  override fun fromJson(reader: JsonReader): Manager {
    var name: String? = null
    var versionName: String? = null
    // Nullable locals record which keys were seen; a repeated key overwrites the earlier value.
    var versionCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> versionName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("versionName", "versionName", reader)
        2 -> versionCode = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("versionCode", "versionCode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are only detected here; for example, {"name":"x","versionCode":1} throws for
    // versionName.
    return Manager(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        versionName = versionName ?: throw Util.missingProperty("versionName", "versionName",
            reader),
        versionCode = versionCode ?:
            throw Util.missingProperty("versionCode", "versionCode", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Manager?) {
    // A null value throws instead of writing JSON null; nullSafe() adds that handling.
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
