/*
 * Holds shared composable lambdas that fill icon and text slots, where the icons draw drawables
 * with an accessibility description and the texts are fixed English labels. None of them keeps
 * state, so any can be reused in any order.
 */
package com.garnolio.mmrl.wx.ui.screens.modules.screens.editor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.garnolio.mmrl.wx.R

/**
 * Each value below is built once and shared by every composition.
 */
object ComposableSingletonsFileExplorerScreenKt {
    @JvmField
    val exportIcon: @Composable () -> Unit =
            {
                Icon(
                    painter = painterResource(id = R.drawable.upload),
                    contentDescription = "Export file"
                )
            }

    /**
     * The tint reads the error color from the current MaterialTheme each time the icon is drawn,
     * so it follows theme changes instead of keeping a fixed color.
     */
    @JvmField
    val deleteIcon: @Composable () -> Unit =
            {
                Icon(
                    painter = painterResource(
                        id = R.drawable.trash,
                    ),
                    contentDescription = "Delete selected",
                    tint = MaterialTheme.colorScheme.error
                )
            }

    /**
     * This drawable is resolved through the webui module's R class, not this module's, so the
     * refresh resource must remain in that module.
     */
    @JvmField
    val refreshIcon: @Composable () -> Unit =
            {
                Icon(
                    painter = painterResource(
                        id = com.garnolio.mmrl.webui.R.drawable.refresh,
                    ),
                    contentDescription = "Refresh"
                )
            }

    /**
     * RowScope receiver because this slot passes one; the text ignores it, as does cancelText.
     */
    @JvmField
    val createText: @Composable RowScope.() -> Unit =
            {
                Text(text = "Create")
            }

    @JvmField
    val cancelText: @Composable RowScope.() -> Unit =
            {
                Text(text = "Cancel")
            }

    /**
     * This slot takes no RowScope, so it is a plain composable.
     */
    @JvmField
    val contentLabel: @Composable () -> Unit =
            {
                Text(text = "Content (optional)")
            }
}
