package com.garnolio.mmrl.hybridwebui

/**
 * The window insets a web UI lays its page out around, in pixels.
 */
data class HybridWebUIInsets(
    val top: Int,
    val bottom: Int,
    val left: Int,
    val right: Int,
)
