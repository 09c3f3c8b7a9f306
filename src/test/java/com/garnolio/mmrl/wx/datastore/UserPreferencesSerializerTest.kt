/*
 * Checks that the serializer for UserPreferences reads back exactly what it writes. It also checks
 * that JSON keys it does not know are skipped and that fields absent from the JSON keep their
 * constructor defaults. Any input that cannot become a full UserPreferences must surface as
 * DataStore's CorruptionException.
 */
package com.garnolio.mmrl.wx.datastore

import androidx.datastore.core.CorruptionException
import com.garnolio.mmrl.wx.datastore.model.DarkMode
import com.garnolio.mmrl.wx.datastore.model.UserPreferences
import com.garnolio.mmrl.wx.datastore.model.WebUIEngine
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.io.ByteArrayOutputStream

class UserPreferencesSerializerTest {
    private val serializer = UserPreferencesSerializer()

    /**
     * Wraps readFrom in runBlocking so the non-suspending test below can call it, with the string
     * fed as UTF-8 bytes.
     */
    private fun read(json: String) = runBlocking { serializer.readFrom(json.byteInputStream()) }

    @Test
    fun preferencesRoundTripAndAbsentKeysKeepTheirDefaults() = runBlocking {
        val value = UserPreferences(DarkMode.AlwaysOn, WebUIEngine.KSU, enableGlobalExitConfirm = false, enableDevTools = true)
        val out = ByteArrayOutputStream()
        serializer.writeTo(value, out)
        assertEquals(value, serializer.readFrom(out.toByteArray().inputStream()))
        // The unknown key holding an array must be ignored, and every field not named must equal
        // its default, so only enableDevTools differs from UserPreferences().
        assertEquals(UserPreferences(enableDevTools = true), read("""{"enableDevTools":true,"unknown":[1]}"""))
    }

    @Test
    fun aCorruptFileIsACorruptionException() {
        // Four cases: truncated JSON, an enum name that does not exist, null for a boolean field,
        // and a top-level null. Each input string is also passed as the assertion message.
        listOf("{\"darkMode\":", "{\"darkMode\":\"Purple\"}", "{\"enableDevTools\":null}", "null").forEach {
            assertThrows(it, CorruptionException::class.java) { read(it) }
        }
    }
}
