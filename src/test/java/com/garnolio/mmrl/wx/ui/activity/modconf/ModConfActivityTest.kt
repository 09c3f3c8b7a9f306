/*
 * Starts ModConfActivity the way a root manager would, with or without a MOD_ID extra, against a
 * modules folder holding one module, demo. With a known ID, the config editor appears and Save
 * writes the edited title into demo/webroot/config.json. With no ID or an unknown one, the same
 * missing-ID message appears. waitFor polls the semantics tree because the screen fills in after
 * the module is loaded.
 */
package com.garnolio.mmrl.wx.ui.activity.modconf

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garnolio.mmrl.wx.DEMO_MODULE
import com.garnolio.mmrl.wx.ModulesFolder
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ModConfActivityTest {
    @get:Rule
    val folder = ModulesFolder("demo" to DEMO_MODULE)

    @get:Rule
    val compose = createEmptyComposeRule()

    /** Starts ModConfActivity as a root manager would, with [id] as its MOD_ID extra (none if null). */
    private fun start(id: String?) {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ModConfActivity::class.java)
        ActivityScenario.launch<ModConfActivity>(if (id == null) intent else intent.putExtra("MOD_ID", id))
    }

    /**
     * Polls for up to five seconds until any node contains the text as a substring.
     */
    private fun waitFor(text: String) = compose.waitUntil(5000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aKnownModuleOpensItsConfigEditorWhichSaves() {
        start("demo")
        waitFor("Demo")
        // The first editable field is the title, as the check on the saved file below confirms.
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("From the manager")
        compose.onNodeWithContentDescription("Save").performClick()
        val file = File(folder.root, "demo/webroot/config.json")
        // The save reaches disk asynchronously, so the file is polled until it holds the new title
        // in its formatted "title": "..." form.
        compose.waitUntil(5000) { file.exists() && file.readText().contains("\"title\": \"From the manager\"") }
    }

    @Test
    fun noIdOrAnUnknownOneShowsTheMissingIdMessage() {
        start(null)
        waitFor("No module ID was given")
        // An unknown ID must give the same text as a missing one.
        start("nope")
        waitFor("No module ID was given")
    }
}
