package com.garnolio.mmrl.wx.ui.component.devtools

import androidx.compose.runtime.Composable

/**
 * Child composable for the icon inside [LevelFilterChip]; renders the given icon.
 */
internal class LevelFilterChipIcon(
    private val icon: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Only calls the given lambda; no size or tint is added here.
        icon()
    }
}
