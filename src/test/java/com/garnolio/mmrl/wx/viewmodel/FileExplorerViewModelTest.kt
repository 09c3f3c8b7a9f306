/*
 * Tests FileExplorerViewModel against a real temporary folder. setUp points Platform.modulesDir at
 * it, builds a "demo" module folder with two files and a subfolder, and waits for the listing.
 * Failures are read back through the view model's state, using a helper that waits for a fresh,
 * finished state and returns its error message.
 */
package com.garnolio.mmrl.wx.viewmodel

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.garnolio.mmrl.platform.Platform
import com.garnolio.mmrl.platform.content.LocalModule
import com.garnolio.mmrl.platform.model.ModId
import com.garnolio.mmrl.wx.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileExplorerViewModelTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private lateinit var mod: File
    private lateinit var vm: FileExplorerViewModel

    @Before
    fun setUp() {
        // The folder created next under this root is named like ModId("demo") passed to setModule.
        Platform.modulesDir = tmp.root
        mod = tmp.newFolder("demo")
        File(mod, "B.txt").writeText("b")
        File(mod, "a.txt").writeText("a")
        File(mod, "z").mkdir()
        val app = ApplicationProvider.getApplicationContext<App>()
        vm = FileExplorerViewModel(app.userPreferencesRepository, app)
        vm.setModule(LocalModule(ModId("demo"), "Demo", "1", 1, "me", "d"))
        // The listing fills in asynchronously, so tests start only after it is non-empty.
        until { vm.files.value.isNotEmpty() }
    }

    /**
     * Checks every 10 ms and throws IllegalStateException "timed out" after 5 s.
     */
    private fun until(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    private fun error(action: () -> Unit): String {
        val before = vm.state.value
        action()
        // The reference check `!==` requires a new state object, so the old idle state cannot
        // satisfy the wait before the action has run; `!!` then fails the test if that state
        // carries no error.
        until { vm.state.value.let { it !== before && !it.isOperationInProgress } }
        return vm.state.value.errorMessage!!
    }

    @Test
    fun listsFoldersFirstThenFilesByName() {
        // Folder z comes first, then files ignoring case: "a.txt" precedes "B.txt" although 'B'
        // sorts before 'a' by code point.
        assertEquals(listOf("z", "a.txt", "B.txt"), vm.files.value.map { it.name })
    }

    @Test
    fun staysInsideTheModuleFolderAndReportsFailures() {
        assertEquals("Not a folder: ..", error { vm.navigateToPath("..") })
        // After the rejected "..", the path stays at the module root.
        assertEquals("", vm.state.value.currentPath)
        assertEquals("Not a folder: a.txt", error { vm.navigateToPath("a.txt") })

        val missing = File(tmp.root, "missing.txt")
        // Importing a missing source and exporting a missing file must each fail without creating
        // the target file.
        error { vm.importFiles(listOf(Uri.fromFile(missing))) }
        assertFalse(File(mod, "missing.txt").exists())
        error { vm.exportFile(File(mod, "gone.txt"), Uri.fromFile(File(tmp.root, "out.txt"))) }
        assertFalse(File(tmp.root, "out.txt").exists())
    }
}
