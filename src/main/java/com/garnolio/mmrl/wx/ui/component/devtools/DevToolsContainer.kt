/*
 * Lays out the DevTools panel as a Surface over half of the height it is offered, with the header
 * above the pages.
 */
package com.garnolio.mmrl.wx.ui.component.devtools

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The DevTools panel: half the height it is given, the header above the pages; back dismisses it.
 */
@Composable
fun DevToolsContainer(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    headerContent: @Composable () -> Unit,
    pagerContent: @Composable () -> Unit,
) {
    // A hidden panel composes nothing and registers no back handler, so back presses reach other
    // handlers.
    if (!visible) return
    BackHandler(onBack = onDismissRequest)
    Surface(Modifier.fillMaxWidth().fillMaxHeight(0.5f), tonalElevation = 3.dp, shadowElevation = 8.dp) {
        Column {
            headerContent()
            pagerContent()
        }
    }
}
