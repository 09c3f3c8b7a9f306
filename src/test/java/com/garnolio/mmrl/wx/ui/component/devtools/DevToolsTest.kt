/*
 * Opens the demo module's WebUI with the DevTools preference on, clicks Console in the toolbar,
 * and drives the console, DOM and network tabs as a user would. The shadow WebView only records
 * evaluated scripts. Each exchange is therefore split in two: the test compares the last evaluated
 * script with the helper that builds it, then feeds a JSON answer to that call's callback through
 * answer. Console messages are injected through the WebView's WebChromeClient and requests through
 * serve, each followed by waitForIdle so the UI shows them before the checks.
 */
package com.garnolio.mmrl.wx.ui.component.devtools

import android.content.Intent
import android.webkit.ConsoleMessage
import android.webkit.ConsoleMessage.MessageLevel
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garnolio.mmrl.webui.view.WXView
import com.garnolio.mmrl.wx.App
import com.garnolio.mmrl.wx.DEMO_MODULE
import com.garnolio.mmrl.wx.ModulesFolder
import com.garnolio.mmrl.wx.ui.activity.webui.WebUIActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The DevTools of the WebUI of a module, opened from its toolbar with the Developer setting on. */
@RunWith(RobolectricTestRunner::class)
class DevToolsTest {
    @get:Rule
    val folder = ModulesFolder("demo" to DEMO_MODULE)

    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var webview: WXView

    @Before
    fun openDevTools() {
        File(folder.root, "demo/webroot").mkdirs()
        File(folder.root, "demo/webroot/index.html").writeText("<p>hi</p>")
        val app = ApplicationProvider.getApplicationContext<App>()
        // The preference is set before launch so the Console button is present in the toolbar.
        runBlocking { app.userPreferencesRepository.setEnableDevTools(true) }
        val intent = Intent(app, WebUIActivity::class.java).putExtra(WebUIActivity.EXTRA_MOD_ID, "demo")
        ActivityScenario.launch<WebUIActivity>(intent).onActivity { webview = it.webView!! }
        compose.onNodeWithContentDescription("Console").performClick()
    }

    private fun answer(json: String) {
        // Only the most recent evaluateJavascript callback is answered, so each answer must
        // directly follow the action that sent its script.
        shadowOf(webview).lastEvaluatedJavascriptCallback.onReceiveValue(json)
        compose.waitForIdle()
    }

    private fun log(message: String, level: MessageLevel) {
        // Source URL and line number are fixed, and only the message and level vary.
        webview.webChromeClient!!.onConsoleMessage(ConsoleMessage(message, "https://webui.local/index.html", 3, level))
        compose.waitForIdle()
    }

    @Test
    fun consoleShowsFiltersEvaluatesAndClears() {
        log("hello", MessageLevel.LOG)
        log("boom", MessageLevel.ERROR)
        compose.onNodeWithText("hello").assertExists()
        compose.onNodeWithText("boom").assertExists()
        // Error-level rows carry an icon described as error.
        compose.onNodeWithContentDescription("error").assertExists()

        // Clicking Errors hides error-level messages while log ones stay, so the chip switches
        // that level off.
        compose.onNodeWithText("Errors").performClick()
        compose.onNodeWithText("boom").assertDoesNotExist()
        compose.onNodeWithText("hello").assertExists()

        compose.onNodeWithText("Evaluate JavaScript").performTextInput("({a: 1, b: [true]})")
        compose.onNodeWithContentDescription("Evaluate").performClick()
        assertEquals(evalScript("({a: 1, b: [true]})"), shadowOf(webview).lastEvaluatedJavascript)
        // The input is echoed with a › prefix before any answer arrives.
        compose.onNodeWithText("› ({a: 1, b: [true]})").assertExists()
        answer("""{"value":{"a":1,"b":[true]}}""")
        // Object results render as a tree: leaf rows are indented by two spaces, and branches such
        // as the array start with ▾ and show their length.
        compose.onNodeWithText("  a: 1").assertExists()
        compose.onNodeWithText("▾ b: Array(1)").assertExists()

        compose.onNodeWithText("Evaluate JavaScript").performTextInput("nope")
        compose.onNodeWithContentDescription("Evaluate").performClick()
        answer("""{"error":"ReferenceError: nope is not defined"}""")
        compose.onNodeWithText("ReferenceError: nope is not defined").assertExists()

        compose.onNodeWithContentDescription("Clear console").performClick()
        // Clearing also empties the WebView's own consoleMessages list, and evaluation rows go
        // with it.
        assertEquals(0, webview.consoleMessages.size)
        compose.onNodeWithText("hello").assertDoesNotExist()
        compose.onNodeWithText("  a: 1").assertDoesNotExist()
    }

    @Test
    fun domTabShowsTheTreeAndSendsRemoveAndEdit() {
        compose.onNodeWithText("DOM").performClick()
        compose.waitForIdle()
        // Opening the DOM tab sends domScript, and the answer below is the tree it returns.
        assertEquals(domScript(), shadowOf(webview).lastEvaluatedJavascript)
        answer(
            """{"tag":"html","attrs":{"lang":"en"},"text":"","children":[{"tag":"body","attrs":{},"text":"",
            "children":[{"tag":"h1","attrs":{},"text":"Title","children":[]},{"tag":"p","attrs":{"id":"x"},"text":"hi","children":[]}]}]}"""
        )
        compose.onNodeWithText("▾ <html lang=\"en\">").assertExists()

        compose.onNodeWithText("  <p id=\"x\"> hi").performClick()
        compose.onNodeWithContentDescription("Remove node").performClick()
        compose.onNodeWithText("Remove").performClick()
        // Remove asks for confirmation first. The p is child 1 of body, which is child 0 of html,
        // giving the path [0, 1].
        assertEquals(domRemoveScript(listOf(0, 1)), shadowOf(webview).lastEvaluatedJavascript)

        compose.onNodeWithText("  <h1> Title").performClick()
        compose.onNodeWithContentDescription("Edit node").performClick()
        // Edit first fetches the node's outerHTML, and that answer becomes the editor's starting
        // text.
        assertEquals(domOuterHtmlScript(listOf(0, 0)), shadowOf(webview).lastEvaluatedJavascript)
        answer("""{"html":"<h1>Title</h1>"}""")
        compose.onNodeWithText("<h1>Title</h1>").performTextReplacement("<h2>New</h2>")
        compose.onNodeWithText("Apply").performClick()
        // Apply sends the edited HTML for the same path.
        assertEquals(domEditScript(listOf(0, 0), "<h2>New</h2>"), shadowOf(webview).lastEvaluatedJavascript)

        // An error answer to the edit is shown as text.
        answer("""{"error":"TypeError: n is undefined"}""")
        compose.onNodeWithText("TypeError: n is undefined").assertExists()
    }

    @Test
    fun networkTabListsTheServedRequests() {
        // Three requests are served, two under BASE_URL and one outside it, and the tab must list
        // URL, method, status and content type, with exactly one 404 row.
        webview.serve(WXView.BASE_URL + "index.html")
        webview.serve("https://cdn.example/lib.js")
        webview.serve(WXView.BASE_URL + "missing.css", "POST")
        compose.onNodeWithText("Network").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("https://cdn.example/lib.js").assertExists()
        compose.onNodeWithText(WXView.BASE_URL + "missing.css").assertExists()
        compose.onNodeWithText("POST").assertExists()
        compose.onNodeWithText("200").assertExists()
        compose.onNodeWithText("text/html").assertExists()
        compose.onAllNodesWithText("404").assertCountEquals(1)

        // Closing DevTools removes its tabs from the screen.
        compose.onNodeWithContentDescription("Close DevTools").performClick()
        compose.onNodeWithText("Network").assertDoesNotExist()
    }
}
