/*
 * Supplies two composable lambdas for the config editor screen, each created once when the object
 * is initialised and reused wherever the screen passes it: an export icon with no accessibility
 * description, and a label showing the globally disabled string.
 */
package com.garnolio.mmrl.wx.ui.screens.modules.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.garnolio.mmrl.ui.component.LabelItem
import com.garnolio.mmrl.wx.R

// Shared composable content used by the config editor screen.
internal object ComposableSingletonsConfigEditorScreenKt {
    internal val exportIcon: @Composable () -> Unit = { ExportIcon() }

    /**
     * The RowScope receiver means this lambda can only fill row-content slots, and the label is
     * placed inside that row.
     */
    internal val globallyDisabledLabel: @Composable RowScope.() -> Unit = { GloballyDisabledLabel() }

    @Composable
    private fun ExportIcon() {
        Icon(
            painter = painterResource(R.drawable.file_export),
            contentDescription = null,
        )
    }

    @Composable
    private fun GloballyDisabledLabel() {
        LabelItem(stringResource(R.string.globally_disabled))
    }
}
