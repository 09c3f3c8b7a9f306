/*
 * Holds one reusable composable lambda that draws a default Material 3 horizontal divider.
 */
package com.garnolio.mmrl.wx.ui.component.devtools

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable

@Suppress("FunctionName", "ktlint:standard:function-naming")
object ComposableSingletonsTabRowKt {

    @JvmField
    val divider: @Composable (() -> Unit) =
        { HorizontalDivider() }
}
