/*
 * Shows a fixed success string as text with 16dp padding on every side, colored with the theme's
 * onPrimaryContainer color so it contrasts with a primary-container background.
 */
package com.garnolio.mmrl.wx.ui.screens.modules.screens.editor

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class FileExplorerSuccessText(private val success: String){
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Text(
            text = success,
            modifier = Modifier.padding(16.dp),
            color = MaterialTheme.colorScheme.onPrimaryContainer
        )
    }

}
