/*
 * Edits the dexFiles list of a module's WebUI config. Each entry is a card whose fields, cache
 * switch and delete button all go through update, which writes a changed copy of the config to the
 * shared ModuleConfigState. Nothing is written to the file until the scaffold's save. A new entry
 * is built in a dialog held in the local adding state and is appended only when the user taps add;
 * cancel or dismiss drops it. DexFileFields serves both the cards and the dialog.
 */
package com.garnolio.mmrl.wx.ui.screens.modules.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.garnolio.mmrl.platform.content.LocalModule
import com.garnolio.mmrl.ui.component.dialog.dsl.DialogContainer
import com.garnolio.mmrl.ui.component.dialog.dsl.item.Buttons
import com.garnolio.mmrl.ui.component.dialog.dsl.item.Content
import com.garnolio.mmrl.ui.component.dialog.dsl.item.Title
import com.garnolio.mmrl.ui.component.listItem.dsl.List
import com.garnolio.mmrl.ui.component.listItem.dsl.SwitchItem
import com.garnolio.mmrl.webui.model.DexSourceType
import com.garnolio.mmrl.webui.model.WebUIConfigDexFile
import com.garnolio.mmrl.wx.R

/**
 * The config's dex files, the plugins that the WebUI loads as JavaScript interfaces: each edited in
 * place (type, path, class name, cache) or deleted; the plus button adds one through a dialog.
 */
@Composable
fun PluginsScreen(module: LocalModule) {
    // Keyed on the module id, so a different module gets a fresh state that the scaffold loads.
    val state = remember(module.id) { ModuleConfigState(module) }
    // Null while the dialog is closed, otherwise the entry being built. It is not saved across
    // configuration changes.
    var adding by remember { mutableStateOf<WebUIConfigDexFile?>(null) }

    ModuleConfigScaffold(
        module = module,
        title = R.string.plugins,
        state = state,
        floatingActionButton = {
            FloatingActionButton(
                onClick = { adding = WebUIConfigDexFile() },
                modifier = Modifier.semantics { contentDescription = "Add" },
                content = ComposableSingletonsPluginsScreenKt.plusIcon,
            )
        },
    ) { config ->
        val dexFiles = config.dexFiles
        // Replaces the whole list, building on the config captured in this composition.
        fun update(files: List<WebUIConfigDexFile>) {
            state.config = config.copy(dexFiles = files)
        }
        // Copies the list and swaps one element; index comes from forEachIndexed over the same
        // dexFiles, so it is in range.
        fun update(index: Int, file: WebUIConfigDexFile) = update(dexFiles.toMutableList().also { it[index] = file })

        List {
            // The empty text and the list are not exclusive, but an empty list draws no cards.
            if (dexFiles.isEmpty()) Text(stringResource(R.string.empty), modifier = Modifier.padding(16.dp))
            // Cards are placed by position with no key, so the remembered dropdown state in
            // DexFileFields follows the position, not the entry, after a delete.
            dexFiles.forEachIndexed { index, dexFile ->
                Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                    Column(modifier = Modifier.padding(top = 8.dp)) {
                        DexFileFields(dexFile) { update(index, it) }
                        SwitchItem(
                            checked = dexFile.cache,
                            onChange = { update(index, dexFile.copy(cache = it)) },
                            content = ComposableSingletonsPluginsScreenKt.cacheTitle,
                        )
                        // Deletes by position: removing index 1 from [a, b, c] leaves [a, c].
                        TextButton(
                            onClick = { update(dexFiles.filterIndexed { i, _ -> i != index }) },
                            modifier = Modifier.padding(start = 8.dp, bottom = 8.dp),
                            content = ComposableSingletonsPluginsScreenKt.deleteContent,
                        )
                    }
                }
            }
        }

        // While adding is set the dialog shows; each field change replaces adding with the changed
        // copy, which the dialog then shows.
        adding?.let { dexFile ->
            DialogContainer(onDismiss = { adding = null }) {
                Title { Text(stringResource(R.string.dex_files)) }
                // The dialog uses the same fields as the cards; the cache flag keeps the default
                // of WebUIConfigDexFile().
                Content { Column { DexFileFields(dexFile) { adding = it } } }
                Buttons {
                    TextButton(onClick = { adding = null }) { Text(stringResource(com.garnolio.mmrl.ui.R.string.cancel)) }
                    // Add appends the entry to the end of the list as the fields hold it, then
                    // closes the dialog.
                    Button(
                        onClick = {
                            update(dexFiles + dexFile)
                            adding = null
                        },
                        content = ComposableSingletonsPluginsScreenKt.addText,
                    )
                }
            }
        }
    }
}

/**
 * The type (a dropdown of DEX and APK), path and class name of a dex file.
 */
@Composable
private fun DexFileFields(dexFile: WebUIConfigDexFile, onChange: (WebUIConfigDexFile) -> Unit) {
    // Opens the type menu; kept separately by each DexFileFields call.
    var expanded by remember { mutableStateOf(false) }
    val fieldModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)

    Box {
        // Read-only, so the type changes only through the dropdown below.
        OutlinedTextField(
            value = stringResource(dexFile.type.label),
            onValueChange = {},
            readOnly = true,
            label = { Text(stringResource(R.string.plugin_type)) },
            trailingIcon = { IconButton(onClick = { expanded = true }, content = ComposableSingletonsPluginsScreenKt.dropdownIcon) },
            modifier = fieldModifier,
        )
        // Placed in the same Box as the type field so the menu opens at that field.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Every DexSourceType is offered, each with its label and, under it, its description.
            DexSourceType.entries.forEach { type ->
                DropdownMenuItem(
                    text = {
                        Column {
                            Text(stringResource(type.label))
                            Text(stringResource(type.description), style = MaterialTheme.typography.bodySmall)
                        }
                    },
                    onClick = {
                        expanded = false
                        onChange(dexFile.copy(type = type))
                    },
                )
            }
        }
    }
    // An empty path is stored as null; a null path shows as an empty field. The class name below
    // works the same way.
    OutlinedTextField(
        value = dexFile.path.orEmpty(),
        onValueChange = { onChange(dexFile.copy(path = it.ifEmpty { null })) },
        label = ComposableSingletonsPluginsScreenKt.pathText,
        singleLine = true,
        modifier = fieldModifier,
    )
    OutlinedTextField(
        value = dexFile.className.orEmpty(),
        onValueChange = { onChange(dexFile.copy(className = it.ifEmpty { null })) },
        label = ComposableSingletonsPluginsScreenKt.classNameText,
        singleLine = true,
        modifier = fieldModifier,
    )
}

/**
 * The when covers every DexSourceType, so a new type does not compile until it is given a label
 * here and a description below.
 */
private val DexSourceType.label
    get() = when (this) {
        DexSourceType.DEX -> R.string.dex_source_type_dex
        DexSourceType.APK -> R.string.dex_source_type_apk
    }

private val DexSourceType.description
    get() = when (this) {
        DexSourceType.DEX -> R.string.dex_source_type_dex_desc
        DexSourceType.APK -> R.string.dex_source_type_apk_desc
    }
