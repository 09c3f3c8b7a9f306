/*
 * Tests WXView under Robolectric for the module demo: its web client serves files from the
 * module's webroot and records each request, its chrome client keeps console messages, console
 * calls and window insets become JavaScript evaluated in the page, and events posted through the
 * wx bridge reach listeners or come back as a console error.
 */
package com.garnolio.mmrl.webui.view

import android.net.Uri
import android.os.Looper
import android.webkit.ConsoleMessage
import android.webkit.WebResourceRequest
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.test.core.app.ApplicationProvider
import com.garnolio.mmrl.platform.Platform
import com.garnolio.mmrl.platform.model.ModId
import com.garnolio.mmrl.webui.model.WXInsetsEventData
import com.garnolio.mmrl.webui.model.WXInsetsEventDataJsonAdapter
import com.garnolio.mmrl.webui.model.WXRawEvent
import com.garnolio.mmrl.webui.moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WXViewTest {
    @get:Rule val folder = TemporaryFolder()

    /**
     * Created on first use, which in the webroot test is after Platform.modulesDir points at the
     * temporary folder.
     */
    private val view by lazy { WXView(ApplicationProvider.getApplicationContext(), ModId("demo")) }

    /**
     * A bare GET request for the given URL with no headers, enough for shouldInterceptRequest.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun servesTheWebrootAndRecordsEachRequest() {
        Platform.modulesDir = folder.root
        File(folder.root, "demo/webroot/css").mkdirs()
        File(folder.root, "demo/webroot/index.html").writeText("<p>hi</p>")
        val client = shadowOf(view).webViewClient
        // The root path with a query is served as index.html.
        val index = client.shouldInterceptRequest(view, request("https://webui.local/?x=1"))!!
        assertEquals("<p>hi</p>", index.data.readBytes().decodeToString())
        // A missing file under the local host gets a 404 response rather than null.
        assertEquals(404, client.shouldInterceptRequest(view, request("https://webui.local/css/missing.css"))!!.statusCode)
        // Another host is not intercepted; null leaves the load to the WebView.
        assertNull(client.shouldInterceptRequest(view, request("https://example.org/a.js")))
        // Every request is recorded, the passed-through one too with status 0 and an empty MIME
        // type; the 404 is typed text/plain.
        assertEquals(
            listOf(
                WXRequest("https://webui.local/?x=1", "GET", 200, "text/html"),
                WXRequest("https://webui.local/css/missing.css", "GET", 404, "text/plain"),
                WXRequest("https://example.org/a.js", "GET", 0, ""),
            ),
            view.requests.toList()
        )
    }

    @Test
    fun keepsConsoleMessagesAndWritesToTheConsole() {
        val message = ConsoleMessage("hello", "index.html", 1, ConsoleMessage.MessageLevel.LOG)
        shadowOf(view).webChromeClient.onConsoleMessage(message)
        assertEquals(listOf(message), view.consoleMessages.toList())
        // The script is checked only after the main looper has run its queued work.
        view.warn("a \"quoted\"\nline", "x")
        shadowOf(Looper.getMainLooper()).idle()
        // Each argument becomes a string literal with quotes and newlines escaped, and the
        // arguments are joined by a comma and a space.
        assertEquals("console.warn(\"a \\\"quoted\\\"\\nline\", \"x\");", shadowOf(view).lastEvaluatedJavascript)
    }

    @Test
    fun windowInsetsReachThePageAsTheAdaptersJson() {
        val insets = WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(1, 2, 3, 4)).build()
        // Insets.of takes left, top, right, bottom, so 1, 2, 3, 4 reach the page as top 2, bottom
        // 4, left 1, right 3.
        ViewCompat.dispatchApplyWindowInsets(view, insets)
        val json = WXInsetsEventDataJsonAdapter(moshi).toJson(WXInsetsEventData(top = 2, bottom = 4, left = 1, right = 3))
        assertEquals("window.dispatchEvent(new CustomEvent(\"insets\", {detail: $json}));", shadowOf(view).lastEvaluatedJavascript)
    }

    @Test
    fun pageEventsAreParsedAndBadOnesReported() {
        val events = mutableListOf<WXRawEvent>()
        view.addEventListener { events.add(it) }
        val bridge = shadowOf(view).getJavascriptInterface("wx") as WXView.EventInterface
        // The text parses, so postEvent returns true; numbers in data come out as Double, so n
        // becomes 1.0.
        assertTrue(bridge.postEvent("""{"type": "close", "data": {"n": 1}}"""))
        // Without the required type the parse fails, postEvent returns false and the error goes to
        // the page as console.error, starting with the exception's class name.
        assertFalse(bridge.postEvent("""{"data": 1}"""))
        // Events and the error script are checked only after the main looper has run its queued
        // work.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(WXRawEvent("close", mapOf("n" to 1.0))), events)
        assertTrue(shadowOf(view).lastEvaluatedJavascript.startsWith("console.error(\"com.squareup.moshi.JsonDataException"))
    }
}
