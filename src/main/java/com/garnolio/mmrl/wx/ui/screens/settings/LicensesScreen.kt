package com.garnolio.mmrl.wx.ui.screens.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalUriHandler
import com.garnolio.mmrl.ui.component.listItem.dsl.ButtonItem
import com.garnolio.mmrl.ui.component.listItem.dsl.component.item.Description
import com.garnolio.mmrl.ui.component.listItem.dsl.component.item.Title
import com.garnolio.mmrl.wx.R
import com.garnolio.mmrl.wx.util.hiltViewModel
import com.garnolio.mmrl.wx.viewmodel.LicenseViewModel

@Composable
fun LicensesScreen(viewModel: LicenseViewModel = hiltViewModel()) {
    val uriHandler = LocalUriHandler.current

    SettingsScaffold(title = R.string.license_title) {
        viewModel.licenses.forEach { license ->
            ButtonItem(onClick = { uriHandler.openUri(license.url) }) {
                Title(license.name)
                Description("${license.license} · ${license.url}")
            }
        }
    }
}
