/*
 * Holds two reusable lambdas: one that draws nothing, and a 20dp close icon.
 */
package com.garnolio.mmrl.wx.ui.component.devtools

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("FunctionName", "ktlint:standard:function-naming")
object ComposableSingletonsViewTabKt {

    /**
     * The body is empty and emits no UI, so any divider slot given this lambda stays blank.
     */
    @JvmField
    val noDivider: @Composable (() -> Unit) =
        {  }

    /**
     * No tint is given, so the icon takes Icon's default content colour.
     */
    @JvmField
    val closeIcon: @Composable (() -> Unit) =
        {
            Icon(imageVector = Icons.Default.Close, contentDescription = "Close DevTools", modifier = Modifier.size(20.dp))
        }
}
