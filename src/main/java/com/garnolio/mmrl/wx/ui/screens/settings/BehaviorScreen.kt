package com.garnolio.mmrl.wx.ui.screens.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garnolio.mmrl.ui.component.listItem.dsl.RadioItem
import com.garnolio.mmrl.ui.component.listItem.dsl.SwitchItem
import com.garnolio.mmrl.ui.component.listItem.dsl.component.item.Description
import com.garnolio.mmrl.ui.component.listItem.dsl.component.item.Title
import com.garnolio.mmrl.wx.R
import com.garnolio.mmrl.wx.datastore.model.WebUIEngine
import com.garnolio.mmrl.wx.util.hiltViewModel
import com.garnolio.mmrl.wx.viewmodel.SettingsViewModel

@Composable
fun BehaviorScreen(viewModel: SettingsViewModel = hiltViewModel()) {
    val userPreferences by viewModel.userPreferences.collectAsStateWithLifecycle()

    SettingsScaffold(title = R.string.behavior) {
        SettingsHeader(R.string.settings_webui_engine, R.string.settings_webui_engine_desc)
        listOf(
            WebUIEngine.WX to R.string.settings_webui_engine_wx,
            WebUIEngine.KSU to R.string.settings_webui_engine_ksu,
        ).forEach { (engine, text) ->
            RadioItem(selected = userPreferences.webUIEngine == engine, onClick = { viewModel.setWebUIEngine(engine) }) {
                Title(text)
            }
        }
        SwitchItem(
            checked = userPreferences.enableGlobalExitConfirm,
            onChange = viewModel::setEnableGlobalExitConfirm,
        ) {
            Title(R.string.settings_global_exit_confirm)
            Description(R.string.settings_global_exit_confirm_desc)
        }
    }
}
