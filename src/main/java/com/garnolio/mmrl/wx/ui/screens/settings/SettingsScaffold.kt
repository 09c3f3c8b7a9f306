package com.garnolio.mmrl.wx.ui.screens.settings

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garnolio.mmrl.ui.component.listItem.dsl.List
import com.garnolio.mmrl.ui.component.listItem.dsl.ListScope
import com.garnolio.mmrl.ui.component.toolbar.Toolbar
import com.garnolio.mmrl.wx.util.LocalDestinationsNavigator
import com.garnolio.mmrl.ui.R as ToolbarR

/**
 * A settings page: a toolbar with its title and a way back, over a list of rows.
 */
@Composable
fun SettingsScaffold(@StringRes title: Int, content: @Composable ListScope.() -> Unit) {
    val navigator = LocalDestinationsNavigator.current
    Scaffold(
        topBar = {
            Toolbar(
                title = { Text(stringResource(title)) },
                navigationIcon = {
                    IconButton(onClick = { navigator.popBackStack() }) {
                        Icon(painterResource(ToolbarR.drawable.arrow_left), contentDescription = "Back")
                    }
                },
            )
        }
    ) { innerPadding ->
        List(modifier = Modifier.padding(innerPadding), content = content)
    }
}

/**
 * The heading of a group of rows.
 */
@Composable
fun ListScope.SettingsHeader(@StringRes title: Int, @StringRes description: Int? = null) {
    Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 4.dp)) {
        Text(stringResource(title), style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.primary)
        if (description != null) {
            Text(stringResource(description), style = MaterialTheme.typography.bodySmall)
        }
    }
}
