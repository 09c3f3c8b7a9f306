/*
 * Reads and writes WebUIConfigDexFile as a JSON object with seven named fields, handing each field
 * to a delegate adapter built once from the supplied Moshi. fromJson goes through the object's
 * keys and records each field it sees by clearing one bit in a mask. If all seven fields are
 * present, it calls the constructor directly. Otherwise it passes the mask to a reflectively found
 * defaults constructor, which it caches after the first lookup. toJson always writes all seven
 * fields in a fixed order.
 */
package com.garnolio.mmrl.webui.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WebUIConfigDexFileJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WebUIConfigDexFile>() {
  /**
   * The position of each name here is the index that selectName returns, so it must match the
   * numbered branches in fromJson; reordering this list would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "path", "className",
      "cache", "copySharedObjects", "registerSharedObjects", "sharedObjects")

  private val dexSourceTypeAdapter: JsonAdapter<DexSourceType> =
      moshi.adapter(DexSourceType::class.java, emptySet(), "type")

  /**
   * This adapter is shared by path and className, and it is the only delegate whose null result is
   * stored rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "path")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "cache")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "sharedObjects")

  /**
   * Holds the defaults constructor once the first fromJson call that is missing a field has looked
   * it up, so later calls skip the reflection lookup.
   */
  @Volatile
  private var constructorRef: Constructor<WebUIConfigDexFile>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("WebUIConfigDexFile").append(')') }

  override fun fromJson(reader: JsonReader): WebUIConfigDexFile {
    var type: DexSourceType? = null
    var path: String? = null
    var className: String? = null
    var cache: Boolean = false
    var copySharedObjects: Boolean = false
    var registerSharedObjects: Boolean = false
    var sharedObjects: List<String>? = null
    // Starts with every bit set; branches 0 to 6 each clear the bit with the same index, so a
    // cleared bit means that field appeared in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = dexSourceTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          path = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          className = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          cache = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cache", "cache",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          copySharedObjects = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("copySharedObjects", "copySharedObjects", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          registerSharedObjects = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("registerSharedObjects", "registerSharedObjects", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          sharedObjects = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sharedObjects", "sharedObjects", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 to 6 of -1 leaves 0xffffff80. If only cache is missing, bit 3 stays set and
    // the mask is 0xffffff88, which takes the reflective branch.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WebUIConfigDexFile(
          type = type!!,
          path = path,
          className = className,
          cache = cache,
          copySharedObjects = copySharedObjects,
          registerSharedObjects = registerSharedObjects,
          sharedObjects = sharedObjects!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WebUIConfigDexFile> = this.constructorRef ?:
          WebUIConfigDexFile::class.java.getDeclaredConstructor(DexSourceType::class.java,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The mask tells the defaults constructor which arguments to replace with their defaults, so
      // placeholders such as the initial false booleans are discarded for those fields; the
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(
          type,
          path,
          className,
          cache,
          copySharedObjects,
          registerSharedObjects,
          sharedObjects,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: WebUIConfigDexFile?) {
    // A null value cannot be written by this adapter and throws here.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    dexSourceTypeAdapter.toJson(writer, value.type)
    writer.name("path")
    nullableStringAdapter.toJson(writer, value.path)
    writer.name("className")
    nullableStringAdapter.toJson(writer, value.className)
    writer.name("cache")
    booleanAdapter.toJson(writer, value.cache)
    writer.name("copySharedObjects")
    booleanAdapter.toJson(writer, value.copySharedObjects)
    writer.name("registerSharedObjects")
    booleanAdapter.toJson(writer, value.registerSharedObjects)
    writer.name("sharedObjects")
    listOfStringAdapter.toJson(writer, value.sharedObjects)
    writer.endObject()
  }
}
