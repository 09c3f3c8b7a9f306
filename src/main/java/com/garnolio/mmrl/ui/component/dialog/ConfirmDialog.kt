/*
 * Shows a confirmation dialog with an optional title, an optional description, a confirm button
 * and, if given a close action, a close button, all inside DialogContainer. Three overloads accept
 * composable slots, plain strings, or string resource IDs. The string and resource forms wrap
 * their values in Text and delegate to the slot form, which alone builds the Title, Content and
 * Buttons sections.
 */
package com.garnolio.mmrl.ui.component.dialog

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garnolio.mmrl.ui.R
import com.garnolio.mmrl.ui.component.dialog.dsl.DialogContainer
import com.garnolio.mmrl.ui.component.dialog.dsl.item.Buttons
import com.garnolio.mmrl.ui.component.dialog.dsl.item.Content
import com.garnolio.mmrl.ui.component.dialog.dsl.item.Title

/**
 * A null title or description drops that section entirely. The label slots default to empty, so a
 * button shows no text unless a label is passed.
 */
@Composable
fun ConfirmDialog(
    title: @Composable (RowScope.() -> Unit)?,
    description: @Composable (BoxScope.() -> Unit)?,
    confirmText: @Composable () -> Unit = {},
    closeText: @Composable () -> Unit = {},
    onClose: (() -> Unit)? = null,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit = onClose ?: onConfirm,
) {
    DialogContainer(onDismiss = onDismiss) {
        if (title != null) Title { title() }
        if (description != null) Content { description() }
        Buttons {
            // Without onClose only the confirm button appears, and onDismiss then defaults to
            // onConfirm.
            if (onClose != null) {
                TextButton(onClick = onClose) {
                    closeText()
                }
            }

            TextButton(onClick = onConfirm) {
                confirmText()
            }
        }
    }
}

/**
 * Default labels are resolved through stringResource at composition. A null onClose still hides
 * the close button even though closeText has a default.
 */
@Composable
fun ConfirmDialog(
    title: String,
    description: String,
    confirmText: String = stringResource(R.string.confirm),
    closeText: String = stringResource(R.string.cancel),
    onClose: (() -> Unit)? = null,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit = onClose ?: onConfirm,
) {
    ConfirmDialog(
        title = { Text(text = title) },
        description = { Text(text = description) },
        confirmText = { Text(text = confirmText) },
        closeText = { Text(text = closeText) },
        onClose = onClose,
        onConfirm = onConfirm,
        onDismiss = onDismiss
    )
}

/**
 * Here onClose is required, so the close button is always shown, and dismissing defaults to it.
 */
@Composable
fun ConfirmDialog(
    @StringRes title: Int,
    @StringRes description: Int,
    @StringRes confirmText: Int = R.string.confirm,
    @StringRes closeText: Int = R.string.cancel,
    onClose: () -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit = onClose,
) {
    ConfirmDialog(
        title = { Text(text = stringResource(id = title)) },
        description = {
            ProvideTextStyle(value = MaterialTheme.typography.bodyMedium) {
                Text(text = stringResource(id = description))
            }
        },
        confirmText = { Text(text = stringResource(id = confirmText)) },
        closeText = { Text(text = stringResource(id = closeText)) },
        onClose = onClose,
        onConfirm = onConfirm,
        onDismiss = onDismiss
    )
}
