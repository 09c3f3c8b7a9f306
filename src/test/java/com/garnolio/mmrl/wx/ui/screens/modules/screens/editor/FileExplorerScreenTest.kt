/*
 * Tests the file explorer for the demo module, opened from MainActivity's Files button, whose list
 * starts at the module folder where module.prop is shown. Each test starts with webroot/index.html
 * in place. The helpers click by visible text after waiting for it, fill the create dialog's text
 * fields in order, and answer the document picker started by the last action. A name shown on
 * screen is therefore the handle for every step, and results are checked on disk.
 */
package com.garnolio.mmrl.wx.ui.screens.modules.screens.editor

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import com.garnolio.mmrl.wx.DEMO_MODULE
import com.garnolio.mmrl.wx.ModulesFolder
import com.garnolio.mmrl.wx.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileExplorerScreenTest {
    @get:Rule
    val tmp = ModulesFolder("demo" to DEMO_MODULE)

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var mod: File
    /**
     * Kept from onActivity so the shadow can read and answer the intents it started for a result.
     */
    private lateinit var activity: Activity

    @Before
    fun openExplorer() {
        mod = tmp.module("demo")
        File(mod, "webroot").mkdir()
        File(mod, "webroot/index.html").writeText("<p>hi</p>")
        // The scenario is never closed, so the activity stays up for the whole test.
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
        click("Files")
        waitText("module.prop")
    }

    private fun waitText(text: String) = compose.waitUntil(5000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun click(text: String) {
        waitText(text)
        // Takes the first match, since a name can appear in more than one node.
        compose.onAllNodesWithText(text)[0].performClick()
    }

    private fun create(action: String, name: String, content: String? = null) {
        compose.onNodeWithContentDescription("Add").performClick()
        compose.onNodeWithContentDescription(action).performClick()
        // The first text field is the name and the second, filled only when content is given, is
        // the file body.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(name)
        content?.let { compose.onAllNodes(hasSetTextAction())[1].performTextInput(it) }
        click("Create")
    }

    /** Answers the document launcher that the last action started. */
    private fun answer(result: Intent) {
        compose.waitForIdle()
        // Pops the latest intent started for a result and returns the given data with RESULT_OK,
        // as the system picker would.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result)
    }

    @Test
    fun browsesCreatesAndDeletes() {
        click("webroot")
        waitText("index.html")
        // Clicking / goes back to the module root from inside webroot.
        click("/")
        waitText("module.prop")

        create("Create file", "notes.txt", "hello")
        waitText("Created notes.txt")
        create("Create folder", "assets")
        waitText("Created assets")
        assertEquals("hello", File(mod, "notes.txt").readText())
        assertTrue(File(mod, "assets").isDirectory)

        // An empty name and an existing name must each show their own message.
        create("Create folder", "")
        waitText("Name cannot be empty")
        create("Create file", "notes.txt")
        waitText("notes.txt already exists")

        // A long-press starts selection, and the later plain click on webroot adds to it, giving 2
        // selected.
        compose.onNodeWithText("notes.txt").performTouchInput { longClick() }
        click("webroot")
        waitText("2 selected")
        compose.onNodeWithContentDescription("Delete").performClick()
        // Deleting removes both from disk, a file and a non-empty folder.
        compose.waitUntil(5000) { compose.onAllNodesWithText("webroot").fetchSemanticsNodes().isEmpty() }
        assertFalse(File(mod, "notes.txt").exists() || File(mod, "webroot").exists())
    }

    @Test
    fun exportsOneFileAndImportsTwo() {
        val docs = tmp.newFolder("docs")
        val out = File(docs, "out.prop")
        compose.onNodeWithText("module.prop").performTouchInput { longClick() }
        compose.onNodeWithContentDescription("Export").performClick()
        // Exporting the one selected file asks for a target document, whose URI points into docs.
        answer(Intent().setData(Uri.fromFile(out)))
        waitText("Exported module.prop")
        assertEquals(File(mod, "module.prop").readText(), out.readText())

        val a = File(docs, "a.txt").apply { writeText("A") }
        val b = File(docs, "b.txt").apply { writeText("B") }
        val c = File(docs, "c.txt").apply { writeText("C") }
        compose.onNodeWithContentDescription("Add").performClick()
        compose.onNodeWithContentDescription("Import file").performClick()
        // Import file takes a single URI in data, while Import files reads several from clipData.
        answer(Intent().setData(Uri.fromFile(c)))
        waitText("Imported 1 file(s)")
        compose.onNodeWithContentDescription("Add").performClick()
        compose.onNodeWithContentDescription("Import files").performClick()
        answer(Intent().apply {
            // Built from a first URI plus one added item, giving two URIs in the clip.
            clipData = ClipData.newRawUri(null, Uri.fromFile(a)).apply { addItem(ClipData.Item(Uri.fromFile(b))) }
        })
        waitText("Imported 2 file(s)")
        // Imported files keep their names and land in the current folder, the module root.
        assertEquals(listOf("A", "B", "C"), listOf("a", "b", "c").map { File(mod, "$it.txt").readText() })
    }

    @Test
    fun editsAndSavesAFile() {
        click("webroot")
        click("index.html")
        waitText("<p>hi</p>")
        // The editor is the only editable node, so its whole text is replaced.
        compose.onNode(hasSetTextAction()).performTextReplacement("<p>bye</p>")
        compose.onNodeWithContentDescription("Save").performClick()
        waitText("Saved")
        // Save writes the editor text to the file unchanged.
        assertEquals("<p>bye</p>", File(mod, "webroot/index.html").readText())
    }
}
