package com.garnolio.mmrl.wx.ui.screens.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garnolio.mmrl.ui.component.listItem.dsl.SwitchItem
import com.garnolio.mmrl.ui.component.listItem.dsl.component.item.Description
import com.garnolio.mmrl.ui.component.listItem.dsl.component.item.Title
import com.garnolio.mmrl.wx.R
import com.garnolio.mmrl.wx.util.hiltViewModel
import com.garnolio.mmrl.wx.viewmodel.SettingsViewModel

@Composable
fun DeveloperScreen(viewModel: SettingsViewModel = hiltViewModel()) {
    val userPreferences by viewModel.userPreferences.collectAsStateWithLifecycle()

    SettingsScaffold(title = R.string.developer) {
        SwitchItem(checked = userPreferences.enableDevTools, onChange = viewModel::setEnableDevTools) {
            Title(R.string.settings_security_enable_devtools)
            Description(R.string.settings_security_enable_devtools_desc)
        }
    }
}
