/*
 * Edits the title, exit confirmation and pull to refresh options of a module's WebUI config inside
 * ModuleConfigScaffold, which loads the config into a ModuleConfigState and saves it. Each control
 * writes a changed copy of the config back to state.config, so nothing reaches the file until the
 * user saves. An extra toolbar action lets the user pick a new document through the
 * create-document picker and writes the config's JSON there. The app's own preferences are read
 * only to mark exit confirmation as globally disabled.
 */
package com.garnolio.mmrl.wx.ui.screens.modules.screens

import android.content.ContentResolver
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.garnolio.mmrl.platform.content.LocalModule
import com.garnolio.mmrl.ui.component.listItem.dsl.List
import com.garnolio.mmrl.ui.component.listItem.dsl.SwitchItem
import com.garnolio.mmrl.ui.component.listItem.dsl.component.item.Description
import com.garnolio.mmrl.ui.component.listItem.dsl.component.item.Title
import com.garnolio.mmrl.wx.App
import com.garnolio.mmrl.wx.R
import com.garnolio.mmrl.wx.datastore.model.UserPreferences
import kotlinx.coroutines.launch

/**
 * The module's WebUI options (title, exit confirmation, pull to refresh), saved to its
 * webroot/config.json and exportable to a document the user picks. It needs no navigator, so
 * ModConfActivity shows it on its own; back goes through the back-press dispatcher.
 */
@Composable
fun ConfigEditorScreen(module: LocalModule) {
    val context = LocalContext.current
    // The values of UserPreferences() are used until the datastore emits its first value, so the
    // globally disabled label follows those defaults at first.
    val userPreferences by (context.applicationContext as App).userPreferencesRepository.data
        .collectAsState(initial = UserPreferences())
    // Keyed on the module id: a different module gets a fresh state, and the scaffold's
    // LaunchedEffect(state) then loads that module's config.
    val state = remember(module.id) { ModuleConfigState(module) }
    val scope = rememberCoroutineScope()
    // The picker hands back null when the user cancels, and then nothing is written. Otherwise the
    // export runs in the screen's scope, and any failure is shown as the state's error.
    val exportLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { uri ->
        if (uri != null) scope.launch { state.export(context.contentResolver, uri) }
    }
    // Read during composition because the semantics block below cannot call stringResource.
    val exportLabel = stringResource(R.string.export_webui_config_json)

    ModuleConfigScaffold(
        module = module,
        title = R.string.webui_config,
        state = state,
        actions = {
            IconButton(
                onClick = { exportLauncher.launch("config.json") },
                modifier = Modifier.semantics { contentDescription = exportLabel },
                content = ComposableSingletonsConfigEditorScreenKt.exportIcon,
            )
        },
    ) { config ->
        List {
            // Clearing the field stores a null title instead of an empty string, and a null title
            // shows as an empty field.
            OutlinedTextField(
                value = config.title.orEmpty(),
                onValueChange = { state.config = config.copy(title = it.ifEmpty { null }) },
                label = { Text(stringResource(R.string.webui_config_title_title)) },
                supportingText = { Text(stringResource(R.string.webui_config_title_desc)) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            )
            SwitchItem(
                checked = config.exitConfirm,
                onChange = { state.config = config.copy(exitConfirm = it) },
            ) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    this@SwitchItem.Title(R.string.webui_config_exit_confirm_title)
                    // The label appears only while the app-wide exit confirmation setting is off.
                    if (!userPreferences.enableGlobalExitConfirm) ComposableSingletonsConfigEditorScreenKt.globallyDisabledLabel(this)
                }
                Description(R.string.webui_config_exit_confirm_desc)
            }
            SwitchItem(
                checked = config.pullToRefresh,
                onChange = { state.config = config.copy(pullToRefresh = it) },
            ) {
                Title(R.string.webui_config_pull_to_refresh_title)
                Description(R.string.webui_config_pull_to_refresh_desc)
            }
        }
    }
}

/**
 * Writes the config's JSON to [uri] through the content resolver.
 */
private suspend fun ModuleConfigState.export(resolver: ContentResolver, uri: Uri) = attempt("Cannot export config.json") {
    // The export button is shown only while a config is loaded. If config were null anyway, the
    // exception would be caught by attempt and reported as the export error.
    val json = config!!.toJson()
    // Mode "wt" truncates whatever the document held before. A null stream throws here, and that
    // too ends up in error.
    resolver.openOutputStream(uri, "wt")!!.use { it.write(json.encodeToByteArray()) }
}
