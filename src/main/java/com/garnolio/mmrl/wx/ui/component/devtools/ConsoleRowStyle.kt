package com.garnolio.mmrl.wx.ui.component.devtools

import androidx.compose.ui.graphics.Color

/**
 * Style tokens for a single console row.
 * @param bg The background color of the row.
 * @param textColor The text color of the row.
 * @param borderColor The border color of the row.
 * @param icon Optional resource ID for a leading icon.
 */
data class ConsoleRowStyle(
    val bg: Color,
    val textColor: Color,
    val borderColor: Color,
    val icon: Int?,
)
