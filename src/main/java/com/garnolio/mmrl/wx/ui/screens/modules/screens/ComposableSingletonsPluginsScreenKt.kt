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
     * Needs the ListItemScope receiver because Title can only be called inside a list item's
     * scope.
     */
    internal val lambda_1: @Composable ListItemScope.() -> Unit = { cacheTitle() }

    internal val lambda_2: @Composable () -> Unit = { dropdownIcon() }

    internal val lambda_3: @Composable () -> Unit = { pathText() }

    internal val lambda_4: @Composable () -> Unit = { classNameText() }

    internal val lambda_5: @Composable RowScope.() -> Unit = { addText() }

    /**
     * Only callable from a RowScope, so the icon, spacer and text sit side by side: a 20dp icon, a
     * 6dp gap, then the label.
     */
    internal val lambda_6: @Composable RowScope.() -> Unit = { deleteContent() }

    internal val lambda_7: @Composable () -> Unit = { plusIcon() }

    @Composable
    private fun ListItemScope.cacheTitle() {
        Title(R.string.cache)
    }

    @Composable
    private fun dropdownIcon() {
        // Unlike the other icons here, this one has a description that accessibility services
        // announce.
        Icon(
            painter = painterResource(R.drawable.caret_down_filled),
            contentDescription = "Dropdown",
        )
    }

    @Composable
    private fun pathText() {
        Text(text = "Path")
    }

    @Composable
    private fun classNameText() {
        Text(text = "Class Name")
    }

    @Composable
    private fun addText() {
        Text(text = "Add")
    }

    @Composable
    private fun deleteContent() {
        val modifier = Modifier.size(20.dp)
        // No description is needed because the delete text next to it already labels the action.
        Icon(
            painter = painterResource(R.drawable.trash),
            contentDescription = null,
            modifier = modifier,
        )
        Spacer(Modifier.width(6.dp))
        Text(text = stringResource(R.string.delete))
    }

    @Composable
    private fun plusIcon() {
        Icon(
            painter = painterResource(R.drawable.plus),
            contentDescription = null,
        )
    }
}
