/*
 * Shows the label "File name" or "Folder name", chosen by isFile.
 */
package com.garnolio.mmrl.wx.ui.screens.modules.screens.editor

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun FileNameLabel(isFile: Boolean) {
    Text(
        if (isFile) {
            "File"
        } else {
            "Folder"
        } + " name"
    )
}
