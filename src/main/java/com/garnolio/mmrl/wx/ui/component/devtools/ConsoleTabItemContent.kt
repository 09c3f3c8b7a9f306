/*
 * Draws one Console list item: the entry at the given index is matched on its LogEntry variant to
 * the row composable for that kind, then a faint divider follows, which suits indexed lazy-list
 * item content.
 */
package com.garnolio.mmrl.wx.ui.component.devtools

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * Content function for LazyColumn items in the Console tab.
 */
internal class ConsoleTabItemContent(
    private val items: List<LogEntry>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // An index outside items throws, so it must come from the same list.
        val entry = items[index]
        when (entry) {
            is LogEntry.WebMessage -> ConsoleRow(entry.entry)
            is LogEntry.EvalInput -> EvalInputRow(entry.code)
            is LogEntry.EvalResult.Error -> EvalErrorRow(entry.message)
            is LogEntry.EvalResult.Parsed -> EvalTreeRow(entry.root)
        }
        HorizontalDivider(
            thickness = 0.3.dp,
            color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f)
        )
    }
}
