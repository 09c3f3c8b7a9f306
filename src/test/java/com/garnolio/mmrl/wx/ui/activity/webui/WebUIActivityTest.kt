/*
 * Exercises WebUIActivity and KsuWebUIActivity on a demo module whose webroot holds an index.html,
 * plus a config.json written before each test. Tests reach the WebView through Robolectric shadows
 * to read the loaded URL, the last evaluated JavaScript and the registered JavaScript interfaces.
 * They also call those interfaces directly to check the JSON they return. Preferences are changed
 * through the app's repository inside runBlocking before the next launch, so the engine and
 * exit-confirmation settings apply to that launch. openFromModules reaches a WebUI through the
 * modules screen instead and returns the intent it started.
 */
package com.garnolio.mmrl.wx.ui.activity.webui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garnolio.mmrl.platform.Platform
import com.garnolio.mmrl.webui.interfaces.ManagerInterface
import com.garnolio.mmrl.webui.interfaces.PackageManagerInterface
import com.garnolio.mmrl.webui.model.Manager
import com.garnolio.mmrl.webui.model.ManagerJsonAdapter
import com.garnolio.mmrl.webui.moshi
import com.garnolio.mmrl.wx.App
import com.garnolio.mmrl.wx.DEMO_MODULE
import com.garnolio.mmrl.wx.ModulesFolder
import com.garnolio.mmrl.wx.datastore.model.WebUIEngine
import com.garnolio.mmrl.wx.ui.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** A plugin class that a module's config names (built with the (Context, WebView) constructor). */
class TestPlugin(val context: Context, val webView: WebView)

@RunWith(RobolectricTestRunner::class)
class WebUIActivityTest {
    @get:Rule val folder = ModulesFolder("demo" to DEMO_MODULE)
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * A getter, so each use asks ApplicationProvider for the application afresh.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun setUp() {
        val dir = folder.module("demo")
        File(dir, "webroot").mkdirs()
        File(dir, "webroot/index.html").writeText("<title>Demo</title>")
        // The default config sets only a title, and tests that need other keys overwrite the file
        // before launching.
        config("""{"title": "Demo UI"}""")
    }

    /**
     * Replaces the whole file, so each call drops every key written earlier, including the default
     * title.
     */
    private fun config(json: String) = File(folder.root, "demo/webroot/config.json").writeText(json)

    private fun <A : ComponentActivity> launch(cls: Class<A>, id: String = "demo"): A {
        var activity: A? = null
        // onActivity runs before launch returns, so activity is set by the time of the !! check.
        // The scenario is never closed, so the activity stays alive for the test.
        ActivityScenario.launch<A>(Intent(app, cls).putExtra(WebUIActivity.EXTRA_MOD_ID, id)).onActivity { activity = it }
        return activity!!
    }

    /**
     * Launches MainActivity, clicks the module's WebUI button and returns the intent that click
     * started, while use closes MainActivity on the way out.
     */
    private fun openFromModules(): Intent = ActivityScenario.launch(MainActivity::class.java).use {
        compose.waitUntil(5000) { compose.onAllNodes(hasText("WebUI")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("WebUI").performClick()
        // The click starts the activity asynchronously, so the shadow is peeked until an intent is
        // recorded and only then popped.
        compose.waitUntil(5000) { shadowOf(app).peekNextStartedActivity() != null }
        shadowOf(app).nextStartedActivity
    }

    @Test
    fun modulesScreenOpensTheWebUIOfEachEngine() {
        val wx = openFromModules()
        ActivityScenario.launch<WebUIActivity>(wx).use { scenario ->
            scenario.onActivity {
                assertEquals("https://webui.local/index.html", shadowOf(it.webView).lastLoadedUrl)
                assertEquals("Demo UI", it.title)
            }
            compose.onNodeWithText("Demo UI").assertExists()
        }

        // After switching the engine, the intent from the same button is launched as
        // KsuWebUIActivity, whose title comes from the page's own title tag, "Demo", rather than
        // from config.json.
        runBlocking { app.userPreferencesRepository.setWebUIEngine(WebUIEngine.KSU) }
        val ksu = openFromModules()
        ActivityScenario.launch<KsuWebUIActivity>(ksu).onActivity {
            assertEquals("https://webui.local/index.html", shadowOf(it.webView).lastLoadedUrl)
            assertEquals("Demo", it.title)
        }
    }

    @Test
    fun bridgeAnswersManagerAndPackagesAsJson() {
        // Registers an extra installed package so it must appear in the list the bridge returns.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "org.example.app" })
        val webView = shadowOf(launch(WebUIActivity::class.java).webView)
        // The expected JSON is built from Platform.moduleManager with ManagerJsonAdapter, so the
        // bridge's answer must match it string for string.
        val manager = Platform.moduleManager.let { Manager(it.managerName, it.version, it.versionCode) }
        assertEquals(ManagerJsonAdapter(moshi).toJson(manager), (webView.getJavascriptInterface("manager") as ManagerInterface).getManager())
        val packages = (webView.getJavascriptInterface("packageManager") as PackageManagerInterface).getInstalledPackages(0)
        // Only membership is checked, so other installed packages do not affect the result.
        assertTrue(moshi.adapter(List::class.java).fromJson(packages!!)!!.contains("org.example.app"))
    }

    @Test
    fun backAsksWhenBothExitConfirmationsAreOnElseLeaves() {
        // config.json asks for exit confirmation while the global preference keeps its default,
        // and the dialog appearing shows that both are on.
        config("""{"exitConfirm": true}""")
        val asking = launch(WebUIActivity::class.java)
        asking.onBackPressedDispatcher.onBackPressed()
        compose.onNodeWithText("Do you want to leave this WebUI?").assertExists()
        // Pressing back while the dialog is shown must not finish the activity.
        assertFalse(asking.isFinishing)

        // Turning the global switch off is enough to skip the dialog, even though config.json
        // still sets exitConfirm.
        runBlocking { app.userPreferencesRepository.setEnableGlobalExitConfirm(false) }
        val leaving = launch(WebUIActivity::class.java)
        // Lets the composition settle before back is pressed.
        compose.waitForIdle()
        leaving.onBackPressedDispatcher.onBackPressed()
        assertTrue(leaving.isFinishing)
    }

    @Test
    fun unknownModuleShowsTheMessage() {
        launch(WebUIActivity::class.java, id = "nope")
        compose.onNodeWithText("Cannot load the WebUI of this module").assertExists()
    }

    @Test
    fun pluginsLoadAsInterfacesAndBadOnesAreReported() {
        // One entry names this app's own APK and TestPlugin, which must be registered under its
        // simple class name. The other entry points at a dex file that does not exist.
        config("""{"dexFiles": [{"type": "APK", "path": "${app.packageName}", "className": "${TestPlugin::class.java.name}"},
            {"type": "DEX", "path": "missing.dex", "className": "a.B"}]}""")
        val webView = launch(WebUIActivity::class.java).webView!!
        assertTrue(shadowOf(webView).getJavascriptInterface("TestPlugin") is TestPlugin)
        // Runs pending main-looper work so the failed plugin is reported to the page as a
        // console.error script.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.startsWith("console.error("))
    }

    @Test
    fun ksuExecsTostsAndTellsTheModule() {
        val ksu = shadowOf(launch(KsuWebUIActivity::class.java).webView).getJavascriptInterface("ksu") as KsuInterface
        // exec returns errno, stdout and stderr as one JSON object, and both output streams keep
        // their trailing newline.
        assertEquals("""{"errno":3,"stdout":"out\n","stderr":"err\n"}""", ksu.exec("echo out; echo err >&2; exit 3"))
        assertTrue(ksu.moduleInfo().contains(""""id":"demo""""))
        ksu.toast("Hello")
        // The toast is posted to the main looper, so the looper is drained before the text is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("Hello", ShadowToast.getTextOfLatestToast())
    }
}
