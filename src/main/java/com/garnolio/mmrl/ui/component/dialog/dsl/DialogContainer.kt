package com.garnolio.mmrl.ui.component.dialog.dsl

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/**
 * Receiver of a dialog's sections (Title, Content, Buttons), laid out top to bottom.
 */
class DialogContainerScope(columnScope: ColumnScope) : ColumnScope by columnScope

@Composable
fun DialogContainer(
    onDismiss: () -> Unit,
    content: @Composable DialogContainerScope.() -> Unit,
) {
    Dialog(onDismissRequest = onDismiss) {
        Surface(
            shape = AlertDialogDefaults.shape,
            color = AlertDialogDefaults.containerColor,
            tonalElevation = AlertDialogDefaults.TonalElevation,
        ) {
            Column(modifier = Modifier.padding(24.dp)) {
                DialogContainerScope(this).content()
            }
        }
    }
}
