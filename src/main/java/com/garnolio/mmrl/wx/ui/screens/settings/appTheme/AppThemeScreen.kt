package com.garnolio.mmrl.wx.ui.screens.settings.appTheme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garnolio.mmrl.ui.component.listItem.dsl.RadioItem
import com.garnolio.mmrl.ui.component.listItem.dsl.component.item.Title
import com.garnolio.mmrl.wx.R
import com.garnolio.mmrl.wx.datastore.model.DarkMode
import com.garnolio.mmrl.wx.ui.screens.settings.SettingsHeader
import com.garnolio.mmrl.wx.ui.screens.settings.SettingsScaffold
import com.garnolio.mmrl.wx.util.hiltViewModel
import com.garnolio.mmrl.wx.viewmodel.SettingsViewModel

@Composable
fun AppThemeScreen(viewModel: SettingsViewModel = hiltViewModel()) {
    val userPreferences by viewModel.userPreferences.collectAsStateWithLifecycle()

    SettingsScaffold(title = R.string.settings_app_theme) {
        SettingsHeader(R.string.app_theme_dark_theme)
        listOf(
            DarkMode.FollowSystem to R.string.app_theme_dark_theme_auto,
            DarkMode.AlwaysOff to R.string.app_theme_dark_theme_light,
            DarkMode.AlwaysOn to R.string.app_theme_dark_theme_dark,
        ).forEach { (mode, text) ->
            RadioItem(selected = userPreferences.darkMode == mode, onClick = { viewModel.setDarkMode(mode) }) {
                Title(text)
            }
        }
    }
}
