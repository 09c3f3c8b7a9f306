/*
 * Holds the shared state and frame for the module config screens. ModuleConfigState keeps the
 * loaded WebUIConfig and the last error as Compose state. ModuleConfigScaffold loads that state
 * once per state object, then shows the content, a spinner or only the error. It offers save and
 * the screen's extra actions only once a config exists. Screens edit by assigning state.config,
 * and save writes whatever value it holds at that moment for the module.
 */
package com.garnolio.mmrl.wx.ui.screens.modules.screens

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garnolio.mmrl.platform.content.LocalModule
import com.garnolio.mmrl.ui.component.toolbar.Toolbar
import com.garnolio.mmrl.ui.component.toolbar.ToolbarTitle
import com.garnolio.mmrl.webui.model.WebUIConfig
import com.garnolio.mmrl.wx.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The module's WebUI config as a screen edits it: [config] is null while loading or when the file
 * cannot be read; [error] tells why a read, save or export failed.
 */
internal class ModuleConfigState(private val module: LocalModule) {
    /**
     * Each screen's edits replace this value; the scaffold and content recompose from it.
     */
    var config by mutableStateOf<WebUIConfig?>(null)
    var error by mutableStateOf<String?>(null)

    /**
     * On failure config keeps its previous value, which is null on first load, so the screen shows
     * only the error text.
     */
    suspend fun load() = attempt("Cannot read config.json") { config = WebUIConfig.load(module.id) }

    /**
     * With no config loaded nothing is written, but the call still clears any earlier error.
     */
    suspend fun save() = attempt("Cannot save config.json") { config?.save(module.id) }

    /**
     * Runs block on the IO dispatcher and sets error to null on success or to "what: message" on
     * any Exception, so each call replaces the previous error. For example, a read that throws
     * with the message "denied" leaves "Cannot read config.json: denied".
     */
    suspend fun attempt(what: String, block: () -> Unit) = withContext(Dispatchers.IO) {
        error = try {
            block()
            null
        } catch (e: Exception) {
            "$what: ${e.message}"
        }
    }
}

/**
 * The frame of the config screens: back, the screen's title over the module's name, save, and the
 * loaded config handed to [content] (defaults when the module has no config file).
 */
@Composable
internal fun ModuleConfigScaffold(
    module: LocalModule,
    @StringRes title: Int,
    state: ModuleConfigState,
    actions: @Composable RowScope.() -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    content: @Composable (WebUIConfig) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Null when no back-press dispatcher owner is provided, in which case the back button does
    // nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Loads once for each state object; recomposition does not reload, but a new state does.
    LaunchedEffect(state) { state.load() }
    val config = state.config

    Scaffold(
        topBar = {
            Toolbar(
                title = {
                    ToolbarTitle(
                        text = { Text(stringResource(title)) },
                        description = { Text(module.name) },
                    )
                },
                navigationIcon = {
                    IconButton(onClick = { backDispatcher?.onBackPressed() }) {
                        Icon(painterResource(com.garnolio.mmrl.ui.R.drawable.arrow_left), contentDescription = "Back")
                    }
                },
                actions = {
                    if (config != null) {
                        // The screen's own actions come before save, and neither appears until a
                        // config is loaded.
                        actions()
                        IconButton(onClick = { scope.launch { state.save() } }) {
                            Icon(painterResource(R.drawable.device_floppy), contentDescription = "Save")
                        }
                    }
                },
            )
        },
        floatingActionButton = { if (config != null) floatingActionButton() },
    ) { innerPadding ->
        Column(Modifier.padding(innerPadding).fillMaxSize()) {
            // An error is shown above the content, so a failed save or export leaves the editor
            // usable.
            state.error?.let {
                Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(16.dp))
            }
            when {
                // Three cases: a loaded config shows the content; no config and no error means a
                // load is still running, so a spinner shows; no config with an error shows only
                // the error text above.
                config != null -> content(config)
                state.error == null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}
