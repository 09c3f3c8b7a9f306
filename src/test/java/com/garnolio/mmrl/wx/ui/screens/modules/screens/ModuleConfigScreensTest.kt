/*
 * Walks the module screens reached from MainActivity for one demo module: the WebUI config editor,
 * the additional config editor and the plugins screen. Each test writes config.json or leaves it
 * absent, opens a screen by its button, edits fields and saves. save then polls the file for an
 * expected fragment and parses it with WebUIConfig.fromJson, so assertions compare whole config
 * objects. open sets the file field that save reads, so open must run first in each test.
 */
package com.garnolio.mmrl.wx.ui.screens.modules.screens

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garnolio.mmrl.webui.model.DexSourceType
import com.garnolio.mmrl.webui.model.WebUIConfig
import com.garnolio.mmrl.webui.model.WebUIConfigDexFile
import com.garnolio.mmrl.wx.App
import com.garnolio.mmrl.wx.DEMO_MODULE
import com.garnolio.mmrl.wx.ModulesFolder
import com.garnolio.mmrl.wx.ui.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ModuleConfigScreensTest {
    @get:Rule
    val folder = ModulesFolder("demo" to DEMO_MODULE)

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var file: File

    /** Starts the app on one module whose config file holds [json] (none if null) and opens [button]. */
    private fun open(button: String, json: String?): ActivityScenario<MainActivity> {
        file = File(folder.module("demo"), "webroot/config.json")
        // mkdirs runs first so the webroot folder exists, and a null json writes nothing, so the
        // screen starts with no config file.
        if (json != null) file.apply { parentFile!!.mkdirs() }.writeText(json)
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // The module list loads asynchronously, so the button is waited for before clicking.
        waitFor(button)
        compose.onNodeWithText(button).performClick()
        return scenario
    }

    private fun waitFor(text: String) = compose.waitUntil(5000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun save(expected: String): WebUIConfig {
        compose.onNodeWithContentDescription("Save").performClick()
        // The expected text must appear only in the new file, or the old content would satisfy the
        // wait before the save lands.
        compose.waitUntil(5000) { file.exists() && file.readText().contains(expected) }
        return WebUIConfig.fromJson(file.readText())
    }

    @Test
    fun configEditorSavesTheOptionsAndExportsTheJson() {
        // With the global exit confirmation off, the editor is expected to show Globally disabled
        // for its own option.
        runBlocking { ApplicationProvider.getApplicationContext<App>().userPreferencesRepository.setEnableGlobalExitConfirm(false) }
        val scenario = open("WebUI config", """{"title":"Old","custom":[1]}""")
        waitFor("Globally disabled")
        compose.onNodeWithText("Old").performTextReplacement("New")
        compose.onNodeWithText("Exit confirmation").performClick()
        compose.onNodeWithText("Pull to refresh").performClick()
        // The unknown key survives in extra with its number read back as Long. After one click
        // each, exitConfirm reads false and pullToRefresh reads true.
        val expected = WebUIConfig("New", exitConfirm = false, pullToRefresh = true, extra = mapOf("custom" to listOf(1L)))
        assertEquals(expected, save("New"))

        val exported = folder.newFile("export.json")
        compose.onNodeWithContentDescription("Export WebUI config JSON").performClick()
        scenario.onActivity {
            // The export button starts ACTION_CREATE_DOCUMENT for a result, and the test answers
            // with a file URI as the picker would.
            val request = shadowOf(it).nextStartedActivityForResult
            assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
            shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(exported)))
        }
        // Writing starts after the result arrives, so the target is polled until it has content,
        // which must equal config.json text for text.
        compose.waitUntil(5000) { exported.length() > 0 }
        assertEquals(file.readText(), exported.readText())
    }

    @Test
    fun malformedConfigShowsAnError() {
        open("WebUI config", """{"title":""")
        // Truncated JSON shows the read error in place of the editor.
        waitFor("Cannot read config.json")
    }

    @Test
    fun additionalConfigEditorEditsEachKindAndKeepsTheOptions() {
        // The JSON holds one key of each kind (boolean, whole number, list, string and null)
        // alongside the known title option.
        open("Additional config", """{"title":"T","flag":true,"count":3,"max":1,"list":[1,"a"],"name":"x","nothing":null}""")
        waitFor("nothing")
        compose.onNodeWithText("flag").performClick()
        compose.onNodeWithText("count").performTextReplacement("4.5")
        // Typing text that is not a number into a number field leaves the value at 1.
        compose.onNodeWithText("max").performTextReplacement("one")
        compose.onNodeWithText("list").performTextReplacement("[2]")
        compose.onNodeWithText("name").performTextReplacement("y")
        // The boolean flips on click, 4.5 becomes a Double and [2] a list of Long, while null
        // stays null.
        val extra = mapOf("flag" to false, "count" to 4.5, "max" to 1L, "list" to listOf(2L), "name" to "y", "nothing" to null)
        assertEquals(WebUIConfig("T", extra = extra), save("4.5"))
    }

    @Test
    fun pluginsScreenAddsEditsAndDeletesDexFilesInANewConfig() {
        // With no config file, the plugins screen starts empty and the save creates the file.
        open("Plugins", null)
        compose.onNodeWithContentDescription("Add").performClick()
        compose.onNodeWithContentDescription("Dropdown").performClick()
        compose.onNodeWithText("APK").performClick()
        compose.onNodeWithText("Path").performTextInput("plugin.apk")
        compose.onNodeWithText("Class Name").performTextInput("com.x.Plugin")
        compose.onNodeWithText("Add").performClick()
        // Cache is toggled after adding, so the saved entry has cache false.
        compose.onNodeWithText("Cache").performClick()
        val added = WebUIConfigDexFile(DexSourceType.APK, "plugin.apk", "com.x.Plugin", cache = false)
        assertEquals(listOf(added), save("plugin.apk").dexFiles)
        compose.onNodeWithText("Delete").performClick()
        // Deleting the only entry saves an empty dexFiles list, which parses equal to a default
        // WebUIConfig.
        assertEquals(WebUIConfig(), save("\"dexFiles\": []"))
    }
}
