package com.garnolio.mmrl.ui.component.listItem.dsl

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Receiver of the rows of a list; a lazy list's rows take the companion.
 */
interface ListScope {
    companion object : ListScope
}

/**
 * Receiver of the parts of one row (title, description, ...), stacked in a column.
 */
class ListItemScope(columnScope: ColumnScope) : ColumnScope by columnScope

/**
 * A scrolling column of rows.
 */
@Composable
fun List(
    modifier: Modifier = Modifier,
    content: @Composable ListScope.() -> Unit,
) {
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        ListScope.content()
    }
}

@Composable
fun ListScope.ButtonItem(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable ListItemScope.() -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ItemColumn(content)
    }
}

@Composable
fun ListScope.SwitchItem(
    checked: Boolean,
    onChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable ListItemScope.() -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = enabled) { onChange(!checked) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ItemColumn(content)
        Switch(checked = checked, onCheckedChange = onChange, enabled = enabled)
    }
}

@Composable
private fun RowScope.ItemColumn(content: @Composable ListItemScope.() -> Unit) {
    Column(modifier = Modifier.weight(1f)) {
        ListItemScope(this).content()
    }
}
