/*
 * Checks the Moshi adapters of the web UI's JSON models through the shared moshi instance: every
 * model survives a write and a read, required keys fail when missing or null while unknown keys
 * are skipped, absent optional keys take their defaults, and listToJson writes a JSON array or
 * passes null on.
 */
package com.garnolio.mmrl.webui.model

import com.garnolio.mmrl.platform.file.config.JSONBoolean
import com.garnolio.mmrl.webui.interfaces.listToJson
import com.garnolio.mmrl.webui.moshi
import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class JsonModelsTest {
    /**
     * Uses the runtime class of value, so each element of a mixed list gets its own adapter.
     */
    private fun <T : Any> roundTrip(value: T): T {
        val adapter = moshi.adapter(value.javaClass)
        return adapter.fromJson(adapter.toJson(value))!!
    }

    private inline fun <reified T> parse(json: String): T? = moshi.adapter(T::class.java).fromJson(json)

    @Test
    fun everyModelRoundTripsThroughItsGeneratedAdapter() {
        val values = listOf(
            Manager("KernelSU", "1.0.5", 12000),
            WXInsetsEventData(top = 1, bottom = 2, left = 3, right = 4),
            WXKeyboardEventData(height = 300, visible = true),
            WXRefreshEventData(isRefreshing = true, isShown = false, isEnabled = true),
            WXRawEvent("click", mapOf("x" to 1.0)),
            WebUIConfigDexFile(DexSourceType.APK, "/data/app/x.apk", "com.x.Plugin", false, true, true, listOf("a.so")),
            JSONBoolean.TRUE,
        )
        // Equal lists mean each model came back equal to the one written.
        assertEquals(values, values.map { roundTrip(it) })
        // Also pins the written key order top, bottom, left, right for the insets event.
        assertEquals(
            """{"top":1,"bottom":2,"left":3,"right":4}""",
            moshi.adapter(WXInsetsEventData::class.java).toJson(values[1] as WXInsetsEventData),
        )
    }

    @Test
    fun requiredKeysFailWhenMissingOrNullAndUnknownKeysAreSkipped() {
        val missing = assertThrows(JsonDataException::class.java) {
            parse<Manager>("""{"name":"Magisk","versionName":"27.0"}""")
        }
        // The message names the missing key and the root path $.
        assertEquals("Required value 'versionCode' missing at \$", missing.message)
        val explicitNull = assertThrows(JsonDataException::class.java) {
            parse<WXKeyboardEventData>("""{"height":null,"visible":true}""")
        }
        // An explicit null for a non-null Int fails at the key's path, with a different message
        // from a missing key.
        assertEquals("Expected an int but was NULL at path \$.height", explicitNull.message)
        assertThrows(JsonDataException::class.java) { parse<WXRawEvent>("""{"type":null}""") }
        assertThrows(JsonDataException::class.java) { parse<WXInsetsEventData>("""{"top":1,"bottom":2,"left":3}""") }
        assertThrows(JsonDataException::class.java) { parse<JSONBoolean>("""{}""") }
        // The unknown key extra, with its nested array and object, is skipped whole and the known
        // keys around it are still read.
        assertEquals(
            WXRefreshEventData(isRefreshing = false, isShown = true, isEnabled = true),
            parse<WXRefreshEventData>("""{"extra":[1,{"a":2}],"isRefreshing":false,"isShown":true,"isEnabled":true}"""),
        )
    }

    @Test
    fun absentKeysTakeTheirDefaults() {
        // A missing data key and an explicit null both read as null data.
        assertEquals(WXRawEvent("ready", null), parse<WXRawEvent>("""{"type":"ready"}"""))
        assertEquals(WXRawEvent("ready", null), parse<WXRawEvent>("""{"type":"ready","data":null}"""))
        // Every WebUIConfigDexFile field has a default, so an empty object reads as the default
        // instance.
        assertEquals(WebUIConfigDexFile(), parse<WebUIConfigDexFile>("{}"))
        assertEquals(
            WebUIConfigDexFile(path = "plugin.dex", className = null, cache = false),
            parse<WebUIConfigDexFile>("""{"path":"plugin.dex","className":null,"cache":false}"""),
        )
        // Unlike className, type rejects an explicit null.
        assertThrows(JsonDataException::class.java) { parse<WebUIConfigDexFile>("""{"type":null}""") }
    }

    @Test
    fun listToJsonWritesAListAndPassesNullOn() {
        assertEquals("""["com.a","com.b"]""", listToJson(listOf("com.a", "com.b")))
        // Null in gives null out, not the text null.
        assertNull(listToJson<String>(null))
    }
}
