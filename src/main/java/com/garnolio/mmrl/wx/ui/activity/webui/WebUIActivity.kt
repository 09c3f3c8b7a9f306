/*
 * Builds a module's web UI page. The module named by the intent and its WebUI config are loaded. A
 * WXView gets the manager and package-manager interfaces and the config's plugins, and is wrapped
 * in a SwipeRefreshLayout that Compose hosts under a toolbar. Refreshing happens in two halves:
 * the swipe listener tells the page and reloads, and the page-finished hook ends the spinner and
 * tells the page again. User preferences decide whether the DevTools button and panel appear, and,
 * together with the config, whether back asks before leaving. The companion's intent picks this
 * activity or the KSU one, and both read the same module id extra.
 */
package com.garnolio.mmrl.wx.ui.activity.webui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garnolio.mmrl.platform.Platform
import com.garnolio.mmrl.platform.content.LocalModule
import com.garnolio.mmrl.platform.model.ModId
import com.garnolio.mmrl.ui.component.dialog.ConfirmDialog
import com.garnolio.mmrl.ui.component.toolbar.Toolbar
import com.garnolio.mmrl.webui.interfaces.ManagerInterface
import com.garnolio.mmrl.webui.interfaces.PackageManagerInterface
import com.garnolio.mmrl.webui.model.WXRefreshEventData
import com.garnolio.mmrl.webui.model.WebUIConfig
import com.garnolio.mmrl.webui.view.WXView
import com.garnolio.mmrl.webui.view.addPlugin
import com.garnolio.mmrl.wx.R
import com.garnolio.mmrl.wx.datastore.model.UserPreferences
import com.garnolio.mmrl.wx.datastore.model.WebUIEngine
import com.garnolio.mmrl.wx.ui.component.devtools.DevTools
import com.garnolio.mmrl.wx.util.BaseActivity

/**
 * A module's web UI (webroot/index.html) in a [WXView], as the module's WebUI config asks: its
 * title, pull to refresh, exit confirmation and plugins.
 */
class WebUIActivity : Hilt_WebUIActivity() {
    /** The page's view, null when the module cannot be loaded. */
    var webView: WXView? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the intent has no module id or the platform cannot find the module; the config
        // below is only tried for a module that was found.
        val module = intentModule()
        // A config that throws while loading counts as missing, so a bad config shows the error
        // screen instead of crashing the activity.
        val config = module?.let { runCatching { WebUIConfig.load(it.id) }.getOrNull() }
        if (module == null || config == null) return setBaseContent { CannotLoadWebUI() }
        val pageTitle = config.title ?: module.name
        title = pageTitle

        // The field is set before anything else uses the view, so it stays null only on the error
        // path above.
        val webView = WXView(this, module.id).also { webView = it }
        webView.addJavascriptInterface(ManagerInterface(webView), "manager")
        webView.addJavascriptInterface(PackageManagerInterface(this), "packageManager")
        // Each dex file that the config lists is added as a plugin before the page loads.
        config.dexFiles.forEach { webView.addPlugin(it) }
        val refreshLayout = SwipeRefreshLayout(this).apply {
            // With pullToRefresh off, the layout still wraps the view, but the swipe gesture does
            // nothing.
            isEnabled = config.pullToRefresh
            addView(webView)
            setOnRefreshListener {
                webView.sendRefresh(WXRefreshEventData(isRefreshing = true, isShown = true, isEnabled = true))
                webView.reload()
            }
        }
        // Only a load started by a swipe has isRefreshing set, so ordinary loads and navigations
        // send no refresh event; the page hears isShown true when the swipe starts and false here
        // when it ends.
        webView.onPageFinished = {
            if (refreshLayout.isRefreshing) {
                refreshLayout.isRefreshing = false
                webView.sendRefresh(WXRefreshEventData(isRefreshing = false, isShown = false, isEnabled = true))
            }
        }
        // Loading comes last so that the interfaces, plugins and page-finished hook are in place
        // for the first page.
        webView.loadModule()

        setBaseContent {
            // Until the datastore emits, the defaults of UserPreferences apply, so the DevTools
            // button and the exit confirmation follow those defaults at first.
            val preferences by userPreferencesRepository.data.collectAsState(initial = UserPreferences())
            var exitDialog by remember { mutableStateOf(false) }
            var devTools by remember { mutableStateOf(false) }
            // Back is caught only when both the module's config and the global preference ask for
            // confirmation; otherwise this handler is disabled and takes no part.
            BackHandler(enabled = config.exitConfirm && preferences.enableGlobalExitConfirm) { exitDialog = true }

            Scaffold(
                topBar = {
                    Toolbar(
                        title = { Text(pageTitle) },
                        actions = {
                            if (preferences.enableDevTools) IconButton(onClick = { devTools = true }) {
                                Icon(painterResource(R.drawable.bug), stringResource(R.string.console))
                            }
                        },
                    )
                },
                bottomBar = { if (preferences.enableDevTools) DevTools(visible = devTools, onDismissRequest = { devTools = false }, webview = webView) },
            ) { innerPadding ->
                AndroidView(factory = { refreshLayout }, modifier = Modifier.padding(innerPadding).fillMaxSize())
            }

            // Confirming finishes the activity; closing only hides the dialog and leaves the page
            // as it was.
            if (exitDialog) ConfirmDialog(
                title = R.string.webui_config_exit_confirm_title,
                description = com.garnolio.mmrl.webui.R.string.exit_webui_desc,
                confirmText = R.string.yes,
                closeText = R.string.no,
                onClose = { exitDialog = false },
                onConfirm = { finish() },
            )
        }
    }

    companion object {
        const val EXTRA_MOD_ID = "MOD_ID"

        /** Opens the module [id]'s web UI in the activity of [engine]. */
        fun intent(context: Context, id: ModId, engine: WebUIEngine): Intent = Intent(
            context,
            when (engine) {
                // Both engines get the same extra, which intentModule reads back in either
                // activity.
                WebUIEngine.WX -> WebUIActivity::class.java
                WebUIEngine.KSU -> KsuWebUIActivity::class.java
            }
        ).putExtra(EXTRA_MOD_ID, id.id)
    }
}

/** The module the intent names; null when it names none, or one that the platform does not know. */
internal fun BaseActivity.intentModule(): LocalModule? =
    intent.getStringExtra(WebUIActivity.EXTRA_MOD_ID)?.let { id ->
        runCatching { Platform.moduleManager.getModuleById(ModId(id)) }.getOrNull()
    }

@Composable
internal fun CannotLoadWebUI() = Box(Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.Center) {
    Text(stringResource(com.garnolio.mmrl.modconf.R.string.cannot_load_webui))
}
