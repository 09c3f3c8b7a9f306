/*
 * Shows a fixed error string as text with 16dp padding on every side, colored with the theme's
 * onErrorContainer color so it contrasts with an error-container background.
 */
package com.garnolio.mmrl.wx.ui.screens.modules.screens.editor

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class FileExplorerErrorText(private val error: String){
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Text(
            text = error,
            modifier = Modifier.padding(16.dp),
            color = MaterialTheme.colorScheme.onErrorContainer
        )
    }

}
