/*
 * Draws the DevTools header: a tab row tied to a PagerState for the DOM, console and network
 * pages, a close button beside it, and a divider under both. The pager alone holds which page is
 * selected. A tap only asks the pager to animate to that page, and the highlighted tab follows
 * once currentPage changes.
 */
package com.garnolio.mmrl.wx.ui.component.devtools

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.IconButton
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garnolio.mmrl.wx.R
import kotlinx.coroutines.launch

/**
 * Entry i is the tab for pager page i, because its index is passed straight to
 * animateScrollToPage; reordering this list changes which page each label opens.
 */
private val tabs = listOf(R.string.dom, R.string.console, R.string.network)

/**
 * The DevTools header: the tabs that switch the pages and the close button, over one divider.
 */
@Composable
fun ViewTab(
    pagerState: PagerState,
    onDismissRequest: () -> Unit,
) {
    // Animating to a page suspends, so each tap launches it in this scope, which is cancelled when
    // the header leaves the composition.
    val scope = rememberCoroutineScope()
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The tab row draws no divider of its own: the one below spans the close button too.
            PrimaryTabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier.weight(1f),
                divider = ComposableSingletonsViewTabKt.noDivider,
            ) {
                tabs.forEachIndexed { index, label ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                        text = { Text(stringResource(label)) },
                    )
                }
            }
            IconButton(onClick = onDismissRequest, content = ComposableSingletonsViewTabKt.closeIcon)
        }
        ComposableSingletonsTabRowKt.divider()
    }
}
