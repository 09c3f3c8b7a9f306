package com.garnolio.mmrl.wx.ui.screens.settings

import androidx.compose.runtime.Composable
import com.garnolio.mmrl.ui.component.listItem.dsl.ButtonItem
import com.garnolio.mmrl.ui.component.listItem.dsl.component.item.Description
import com.garnolio.mmrl.ui.component.listItem.dsl.component.item.Title
import com.garnolio.mmrl.wx.R
import com.garnolio.mmrl.wx.util.LocalDestinationsNavigator
import com.ramcosta.composedestinations.generated.destinations.AppThemeScreenDestination
import com.ramcosta.composedestinations.generated.destinations.BehaviorScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DeveloperScreenDestination
import com.ramcosta.composedestinations.generated.destinations.LicensesScreenDestination

@Composable
fun SettingsScreen() {
    val navigator = LocalDestinationsNavigator.current

    SettingsScaffold(title = R.string.settings) {
        ButtonItem(onClick = { navigator.navigate(AppThemeScreenDestination) }) {
            Title(R.string.settings_app_theme)
            Description(R.string.settings_app_theme_desc)
        }
        ButtonItem(onClick = { navigator.navigate(BehaviorScreenDestination) }) {
            Title(R.string.behavior)
            Description(R.string.behavior_desc)
        }
        ButtonItem(onClick = { navigator.navigate(DeveloperScreenDestination) }) {
            Title(R.string.developer)
        }
        ButtonItem(onClick = { navigator.navigate(LicensesScreenDestination) }) {
            Title(R.string.setting_licenses)
            Description(R.string.setting_licenses_desc)
        }
    }
}
