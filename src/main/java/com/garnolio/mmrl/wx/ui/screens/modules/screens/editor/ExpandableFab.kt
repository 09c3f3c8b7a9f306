/*
 * Lays out a column aligned to its end edge, with items 12 dp apart; when expanded, four labelled
 * small buttons stack above the main button, and each calls its own callback. The main button only
 * reports the wanted state through onExpandToggle. The caller owns isExpanded and must pass the
 * new value back for the menu to open or close.
 */
package com.garnolio.mmrl.wx.ui.screens.modules.screens.editor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garnolio.mmrl.wx.R

/**
 * The explorer's action button: expanded, it offers creating a folder or a file and importing one
 * or several files; it shows a spinner and takes no taps while an operation runs.
 */
@Composable
fun ExpandableFab(
    isExpanded: Boolean,
    onExpandToggle: (Boolean) -> Unit,
    onCreateFolder: () -> Unit,
    onCreateFile: () -> Unit,
    onImportFile: () -> Unit,
    onImportMultipleFiles: () -> Unit,
    isOperationInProgress: Boolean,
) {
    Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        if (isExpanded) {
            FabAction("Create folder", R.drawable.folder_plus, onCreateFolder)
            FabAction("Create file", R.drawable.file_plus, onCreateFile)
            FabAction("Import file", R.drawable.download, onImportFile)
            FabAction("Import files", R.drawable.package_import, onImportMultipleFiles)
        }
        // Taps made while an operation runs are dropped, so the expansion state cannot change
        // until isOperationInProgress turns false.
        FloatingActionButton(onClick = { if (!isOperationInProgress) onExpandToggle(!isExpanded) }) {
            if (isOperationInProgress) {
                CircularProgressIndicator(Modifier.size(24.dp))
            } else {
                // The icon and its description follow isExpanded: a cross to close, a plus to add.
                Icon(
                    painter = painterResource(if (isExpanded) R.drawable.x else R.drawable.plus),
                    contentDescription = if (isExpanded) "Close" else "Add"
                )
            }
        }
    }
}

/**
 * One row of the menu: the label text to the left of a small button, whose icon uses the same
 * label as its content description.
 */
@Composable
private fun FabAction(label: String, icon: Int, onClick: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(label, style = MaterialTheme.typography.labelLarge)
        SmallFloatingActionButton(onClick = onClick) {
            Icon(painter = painterResource(icon), contentDescription = label)
        }
    }
}
