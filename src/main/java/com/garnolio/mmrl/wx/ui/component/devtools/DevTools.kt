/*
 * Builds the developer tools panel for a web view: one pager state is handed to both the ViewTab
 * header and the pager, so both work on the same current page among DOM, Console and Network.
 */
package com.garnolio.mmrl.wx.ui.component.devtools

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import com.garnolio.mmrl.webui.view.WXView

/**
 * The main developer tools composable, dispatching to the [DevToolsContainer].
 */
@Composable
fun DevTools(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    webview: WXView,
) {
    // Three pages with initial index 1, which the when below maps to ConsoleTab.
    val pagerState = rememberPagerState(initialPage = 1) { 3 }
    DevToolsContainer(
        visible = visible,
        onDismissRequest = onDismissRequest,
        headerContent = { ViewTab(pagerState, onDismissRequest) },
        pagerContent = {
            // Pages are switched only through the tab row, not by swiping.
            HorizontalPager(
                state = pagerState,
                userScrollEnabled = false,
            ) { tabIndex ->
                when (tabIndex) {
                    0 -> DomTab(webview)
                    1 -> ConsoleTab(webview)
                    2 -> NetworkTab(webview)
                }
            }
        }
    )
}
