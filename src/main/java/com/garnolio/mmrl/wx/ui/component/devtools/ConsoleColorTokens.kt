package com.garnolio.mmrl.wx.ui.component.devtools

import androidx.compose.ui.graphics.Color

/**
 * Color tokens for different log types in the Console tab.
 */
data class ConsoleColorTokens(
    val error: Color,
    val warn: Color,
    val tip: Color,
    val debug: Color,
)
