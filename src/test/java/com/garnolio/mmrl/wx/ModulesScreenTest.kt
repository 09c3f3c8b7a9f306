/*
 * Starts MainActivity under Robolectric over a temporary modules' folder and checks what the
 * Modules screen shows: each module's name, its version with the author, and its description, or
 * the empty text when the folder holds no modules. ModulesFolder writes the module folders and
 * points Platform.modulesDir at them, and the rule chain runs it before the activity starts.
 */
package com.garnolio.mmrl.wx

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.garnolio.mmrl.platform.Platform
import com.garnolio.mmrl.wx.ui.activity.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Makes a modules' folder with the given modules (id to module.prop lines) and points the app at
 * it before MainActivity starts.
 */
class ModulesFolder(private vararg val modules: Pair<String, String>) : TemporaryFolder() {
    /**
     * super.before creates the temporary root, so it has to run before any module is written.
     */
    override fun before() {
        super.before()
        // trimIndent strips the raw strings' indentation, so each prop line starts with its key.
        modules.forEach { (id, prop) ->
            File(root, id).apply { mkdirs() }.resolve("module.prop").writeText(prop.trimIndent())
        }
        // Set here so it is in place before the activity's rule starts and the modules are first
        // loaded.
        Platform.modulesDir = root
    }

    fun module(id: String): File = File(root, id)
}

/** The module.prop of the one module "demo" that the screens' tests open. */
const val DEMO_MODULE = "id=demo\nname=Demo\nversion=1.0\nversionCode=1\nauthor=Me\ndescription=A module\n"

@RunWith(RobolectricTestRunner::class)
class ModulesScreenTest {
    /**
     * By name BusyBox sorts before Zygisk Next; the test waits for BusyBox and then checks both.
     */
    private val folder = ModulesFolder(
        "zygisk" to """
            id=zygisk
            name=Zygisk Next
            version=1.2
            versionCode=12
            author=Dr. A
            description=Runs Zygisk
        """,
        "busybox" to """
            id=busybox
            name=BusyBox
            version=v1.36
            versionCode=136
            author=B
            description=Shell tools
        """,
    )
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * folder is the outer rule, so the module folders and modulesDir are ready before compose
     * launches MainActivity.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(folder).around(compose)

    @Test
    fun listsTheModulesThePlatformReports() {
        // Modules load off the main thread, so the test waits up to five seconds for the list to
        // appear.
        compose.waitUntil(5000) { compose.onAllNodes(hasText("BusyBox")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Zygisk Next").assertExists()
        // Version and author share one line as "version · Author: author".
        compose.onNodeWithText("1.2 · Author: Dr. A").assertExists()
        compose.onNodeWithText("Runs Zygisk").assertExists()
        compose.onNodeWithText("v1.36 · Author: B").assertExists()
    }
}

@RunWith(RobolectricTestRunner::class)
class EmptyModulesScreenTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ModulesFolder()).around(compose)

    @Test
    fun emptyFolderShowsTheEmptyText() {
        // With no modules the screen shows the empty text instead of a list; the test passes once
        // it appears.
        compose.waitUntil(5000) { compose.onAllNodes(hasText("No modules installed")).fetchSemanticsNodes().isNotEmpty() }
    }
}
