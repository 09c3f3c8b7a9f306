/*
 * Supplies reusable composable lambdas for the plugins screen. They are stored as object fields,
 * so each lambda is created once and the same instance is passed to list items, dropdowns, buttons
 * and fields. Each field just calls a private composable below. The receiver type of each field
 * decides which slot it fits: ListItemScope for item titles, RowScope for button-style row
 * content, and none for plain icon or text slots.
 */
package com.garnolio.mmrl.wx.ui.screens.modules.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garnolio.mmrl.ui.component.listItem.dsl.ListItemScope
import com.garnolio.mmrl.ui.component.listItem.dsl.component.item.Title
import com.garnolio.mmrl.wx.R

// Shared composable content used by the plugins screen.
internal object ComposableSingletonsPluginsScreenKt {
    /**
     * Title is an extension on ListItemScope, so this lambda needs that receiver and only works
     * inside the list item DSL.
     */
    internal val cacheTitle: @Composable ListItemScope.() -> Unit = { CacheTitle() }

    internal val dropdownIcon: @Composable () -> Unit = { DropdownIcon() }

    internal val pathText: @Composable () -> Unit = { PathText() }

    internal val classNameText: @Composable () -> Unit = { ClassNameText() }

    internal val addText: @Composable RowScope.() -> Unit = { AddText() }

    internal val deleteContent: @Composable RowScope.() -> Unit = { DeleteContent() }

    internal val plusIcon: @Composable () -> Unit = { PlusIcon() }

    @Composable
    private fun ListItemScope.CacheTitle() {
        Title(R.string.cache)
    }

    @Composable
    private fun DropdownIcon() {
        // Unlike the export, trash and plus icons, this icon gives accessibility services a
        // description.
        Icon(
            painter = painterResource(R.drawable.caret_down_filled),
            contentDescription = "Dropdown",
        )
    }

    @Composable
    private fun PathText() {
        Text(text = "Path")
    }

    @Composable
    private fun ClassNameText() {
        Text(text = "Class Name")
    }

    @Composable
    private fun AddText() {
        Text(text = "Add")
    }

    @Composable
    private fun DeleteContent() {
        // Sets the trash icon to 20dp so it stays small next to the delete text.
        val modifier = Modifier.size(20.dp)
        Icon(
            painter = painterResource(R.drawable.trash),
            contentDescription = null,
            modifier = modifier,
        )
        // The 6dp gap only makes sense because RowScope lays children out horizontally: icon, gap,
        // then the delete label.
        Spacer(Modifier.width(6.dp))
        Text(text = stringResource(R.string.delete))
    }

    @Composable
    private fun PlusIcon() {
        Icon(
            painter = painterResource(R.drawable.plus),
            contentDescription = null,
        )
    }
}
