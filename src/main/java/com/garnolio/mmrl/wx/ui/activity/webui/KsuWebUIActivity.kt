package com.garnolio.mmrl.wx.ui.activity.webui

import android.content.Context
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.garnolio.mmrl.platform.Platform
import com.garnolio.mmrl.platform.content.LocalModule
import com.garnolio.mmrl.platform.root.RootShell
import com.garnolio.mmrl.webui.moshi
import com.garnolio.mmrl.webui.view.WXView
import com.squareup.moshi.Types

/**
 * A module's web UI with the KernelSU-style `ksu` interface instead of the WX ones.
 */
class KsuWebUIActivity : Hilt_KsuWebUIActivity() {
    /** The page's view, null when the module cannot be loaded. */
    var webView: WXView? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val module = intentModule() ?: return setBaseContent { CannotLoadWebUI() }
        title = module.name
        val webView = WXView(this, module.id).also { webView = it }
        webView.addJavascriptInterface(KsuInterface(this, module), "ksu")
        webView.loadModule()
        setBaseContent {
            AndroidView(factory = { webView }, modifier = Modifier.fillMaxSize())
        }
    }
}

/**
 * The page's `ksu`: runs commands in the root shell, shows toasts and tells the module's info.
 */
class KsuInterface(private val context: Context, private val module: LocalModule) {
    /** Runs [cmd] and answers {errno, stdout, stderr}; a shell that cannot start answers errno 1. */
    @JavascriptInterface
    fun exec(cmd: String): String {
        val result = try {
            RootShell.exec(cmd).let { mapOf("errno" to it.code, "stdout" to it.stdout, "stderr" to it.stderr) }
        } catch (e: Exception) {
            mapOf("errno" to 1, "stdout" to "", "stderr" to e.toString())
        }
        return mapAdapter.toJson(result)
    }

    @JavascriptInterface
    fun toast(msg: String) = ContextCompat.getMainExecutor(context).execute {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    @JavascriptInterface
    fun moduleInfo(): String = mapAdapter.toJson(
        mapOf(
            "id" to module.id.id,
            "name" to module.name,
            "version" to module.version,
            "versionCode" to module.versionCode,
            "author" to module.author,
            "description" to module.description,
            "moduleDir" to Platform.moduleDir(module.id).path,
        )
    )

    private companion object {
        val mapAdapter = moshi.adapter<Map<String, Any?>>(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        )
    }
}
