package com.garnolio.mmrl.webui.view

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.MimeTypeMap
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.garnolio.mmrl.hybridwebui.HybridWebUIInsets
import com.garnolio.mmrl.hybridwebui.R
import com.garnolio.mmrl.platform.Platform
import com.garnolio.mmrl.platform.model.ModId
import com.garnolio.mmrl.platform.readBytes
import com.garnolio.mmrl.webui.interfaces.WXConsole
import com.garnolio.mmrl.webui.model.WXInsetsEventData
import com.garnolio.mmrl.webui.model.WXInsetsEventData.Companion.toEventData
import com.garnolio.mmrl.webui.model.WXKeyboardEventData
import com.garnolio.mmrl.webui.model.WXRawEvent
import com.garnolio.mmrl.webui.model.WXRefreshEventData
import com.garnolio.mmrl.webui.moshi
import java.io.File
import java.io.IOException
import java.net.URLConnection

/**
 * A request of the page that this view served from the module's webroot (status 200 or 404) or
 * passed on to the network (status 0, mime type unknown).
 */
data class WXRequest(val url: String, val method: String, val status: Int, val mimeType: String)

/**
 * The WebView of a module's web UI: it serves the module's webroot at [BASE_URL], keeps what the
 * page logs and requests, sends events to the page and takes the page's events through the `wx`
 * interface (`wx.postEvent(JSON.stringify({type, data}))`).
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class WXView(context: Context, var moduleId: ModId? = null) : WebView(context), WXConsole {
    /** Console messages the page logged (WebChromeClient.onConsoleMessage), oldest first. */
    val consoleMessages: SnapshotStateList<ConsoleMessage> = mutableStateListOf()

    /** Requests the page made that this view served or passed on, oldest first. */
    val requests: SnapshotStateList<WXRequest> = mutableStateListOf()

    private val eventListeners = mutableListOf<(WXRawEvent) -> Unit>()

    /** The page's interfaces are called on a thread of their own; the view is used on the main one. */
    private val main = Handler(Looper.getMainLooper())

    private var windowInsets: WindowInsetsCompat? = null
    private var keyboard: WXKeyboardEventData? = null

    /** Called when a page has finished loading, with its address. */
    var onPageFinished: (String) -> Unit = {}

    init {
        id = R.id.hybridwebview
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest) =
                serve(request.url.toString(), request.method)

            override fun onPageFinished(view: WebView, url: String) {
                keyboard = null
                windowInsets?.let { sendWindowInsets(it) }
                this@WXView.onPageFinished(url)
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                consoleMessages.add(consoleMessage)
                return true
            }
        }
        addJavascriptInterface(EventInterface(), "wx")
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            windowInsets = insets
            sendWindowInsets(insets)
            insets
        }
    }

    /** Sends the keyboard's state when it changed, then the system bars' insets. */
    private fun sendWindowInsets(insets: WindowInsetsCompat) {
        val ime = WXKeyboardEventData(
            insets.getInsets(WindowInsetsCompat.Type.ime()).bottom,
            insets.isVisible(WindowInsetsCompat.Type.ime()),
        )
        if (ime != keyboard) sendKeyboard(ime).also { keyboard = ime }
        sendInsets(insets.getInsets(WindowInsetsCompat.Type.systemBars()))
    }

    /** Loads the module's index.html. */
    fun loadModule() = loadUrl(BASE_URL + "index.html")

    /**
     * Answers a request to [BASE_URL] with the file of the module's webroot (index.html for a
     * folder), or 404; any other address is passed on (null).
     */
    fun serve(url: String, method: String = "GET"): WebResourceResponse? {
        if (!url.startsWith(BASE_URL)) {
            requests.add(WXRequest(url, method, 0, ""))
            return null
        }
        var path = Uri.decode(url.removePrefix(BASE_URL).substringBefore('?').substringBefore('#'))
        if (path.isEmpty() || path.endsWith("/")) path += "index.html"
        val id = moduleId
        val bytes = try {
            id?.let { Platform.fileManager.readBytes(File(Platform.moduleDir(it), "webroot/$path").path) }
        } catch (_: IOException) {
            null
        }
        val mimeType = if (bytes == null) "text/plain" else mimeType(path)
        val status = if (bytes == null) 404 else 200
        requests.add(WXRequest(url, method, status, mimeType))
        return WebResourceResponse(
            mimeType, "utf-8", status, if (bytes == null) "Not Found" else "OK",
            emptyMap(), (bytes ?: ByteArray(0)).inputStream()
        )
    }

    private fun mimeType(path: String): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substringAfterLast('.', "").lowercase())
            ?: URLConnection.guessContentTypeFromName(path)
            ?: "application/octet-stream"

    /** Adds a listener of the events the page posts. */
    fun addEventListener(listener: (WXRawEvent) -> Unit) {
        eventListeners.add(listener)
    }

    /** Dispatches `new CustomEvent(type, {detail: json})` on the page's window. */
    fun dispatchEvent(type: String, detailJson: String) =
        evaluateJavascript("window.dispatchEvent(new CustomEvent(${quote(type)}, {detail: $detailJson}));", null)

    fun sendInsets(insets: HybridWebUIInsets) = sendInsets(insets.toEventData())

    fun sendInsets(insets: Insets) = sendInsets(insets.toEventData())

    private fun sendInsets(data: WXInsetsEventData) =
        dispatchEvent(INSETS, moshi.adapter(WXInsetsEventData::class.java).toJson(data))

    fun sendKeyboard(data: WXKeyboardEventData) =
        dispatchEvent(KEYBOARD, moshi.adapter(WXKeyboardEventData::class.java).toJson(data))

    fun sendRefresh(data: WXRefreshEventData) =
        dispatchEvent(REFRESH, moshi.adapter(WXRefreshEventData::class.java).toJson(data))

    /**
     * Parses an event the page posted and hands it to the listeners; a malformed one is reported
     * on the page's console.
     */
    fun postEvent(json: String): Boolean {
        val event = try {
            moshi.adapter(WXRawEvent::class.java).fromJson(json)!!
        } catch (e: Exception) {
            error(e)
            return false
        }
        main.post { eventListeners.toList().forEach { it(event) } }
        return true
    }

    inner class EventInterface {
        @JavascriptInterface
        fun postEvent(json: String): Boolean = this@WXView.postEvent(json)
    }

    private fun console(level: String, message: String, args: Array<out String>) {
        val text = (listOf(message) + args).joinToString(", ") { quote(it) }
        main.post { evaluateJavascript("console.$level($text);", null) }
    }

    override fun error(message: String, vararg args: String) = console("error", message, args)
    override fun log(message: String, vararg args: String) = console("log", message, args)
    override fun info(message: String, vararg args: String) = console("info", message, args)
    override fun warn(message: String, vararg args: String) = console("warn", message, args)
    override fun trace(message: String) = console("trace", message, emptyArray())
    override fun error(throwable: Throwable) = console("error", throwable.stackTraceToString(), emptyArray())

    companion object {
        const val BASE_URL = "https://webui.local/"
        const val INSETS = "insets"
        const val KEYBOARD = "keyboard"
        const val REFRESH = "refresh"

        private val stringAdapter = moshi.adapter(String::class.java)

        /** [text] as a JSON (and JavaScript) string literal. */
        fun quote(text: String): String = stringAdapter.toJson(text)
    }
}
