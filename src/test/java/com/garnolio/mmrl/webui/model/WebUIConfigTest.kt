/*
 * Tests WebUIConfig's own fromJson and toJson: unknown keys are kept in extra, whole numbers as
 * Long and others as Double, absent keys take their defaults in the config and in each dex file,
 * and malformed input throws.
 */
package com.garnolio.mmrl.webui.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class WebUIConfigTest {
    @Test
    fun unknownKeysAreKeptAsTheyWereRead() {
        val config = WebUIConfig.fromJson("""{"custom":{"a":[1,2.5,null]},"title":"T","count":3,"nothing":null}""")
        val extra = mapOf("custom" to mapOf("a" to listOf(1L, 2.5, null)), "count" to 3L, "nothing" to null)
        assertEquals(WebUIConfig(title = "T", extra = extra), config)
        // Reading back what toJson wrote gives an equal config, extra included.
        assertEquals(config, WebUIConfig.fromJson(config.toJson()))
        // toJson puts a space after each colon and writes the Long 3 without a decimal point.
        assertTrue(config.toJson(), config.toJson().contains("\"count\": 3,"))
    }

    @Test
    fun absentKeysTakeTheirDefaultsInTheConfigAndItsDexFiles() {
        assertEquals(WebUIConfig(), WebUIConfig.fromJson("{}"))
        val full = """{"type":"APK","path":"a.apk","className":"C","cache":false,"copySharedObjects":true,"registerSharedObjects":true,"sharedObjects":["x.so"]}"""
        val config = WebUIConfig.fromJson("""{"dexFiles":[{"path":"p.dex","other":1},$full]}""")
        assertEquals(
            listOf(WebUIConfigDexFile(path = "p.dex"), WebUIConfigDexFile(DexSourceType.APK, "a.apk", "C", false, true, true, listOf("x.so"))),
            config.dexFiles,
        )
    }

    @Test
    fun malformedConfigsThrow() {
        // Covers text that is not JSON, a top level that is not an object, wrong field types, an
        // unknown dex type and a null cache.
        listOf("", "{", "null", "[]", """{"title":1}""", """{"pullToRefresh":"yes"}""", """{"dexFiles":[{"type":"JAR"}]}""", """{"dexFiles":[{"cache":null}]}""")
            .forEach { json -> assertThrows(json, Exception::class.java) { WebUIConfig.fromJson(json) } }
    }
}
