/*
 * Draws the editor's top app bar, which switches between a browsing layout and a multi-select
 * layout according to isSelectionMode. The caller owns the selection state and passes it in as
 * MutableState, so this toolbar both reads that state and resets it after deleting. Navigation,
 * refresh and deletion go through the view model, while exporting goes through the caller's
 * activity result launcher. In browsing mode the title shows the module name with the current path
 * as a breadcrumb; in selection mode it shows how many items are selected.
 */
package com.garnolio.mmrl.wx.ui.screens.modules.screens.editor

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import com.garnolio.mmrl.platform.content.LocalModule
import com.garnolio.mmrl.ui.component.toolbar.Toolbar
import com.garnolio.mmrl.ui.component.toolbar.ToolbarTitle
import com.garnolio.mmrl.wx.R
import com.garnolio.mmrl.wx.viewmodel.FileExplorerState
import com.garnolio.mmrl.wx.viewmodel.FileExplorerViewModel
import com.garnolio.mmrl.wx.viewmodel.FileItem
import com.garnolio.mmrl.ui.R as ToolbarR

@Composable
fun FileExplorerToolbar(
    scrollBehavior: TopAppBarScrollBehavior,
    module: LocalModule,
    isSelectionMode: MutableState<Boolean>,
    selectedFiles: MutableState<Set<FileItem>>,
    state: State<FileExplorerState>,
    viewModel: FileExplorerViewModel,
    backClick: () -> Unit,
    exportFileLauncher: ManagedActivityResultLauncher<String, Uri?>,
) {
    // The breadcrumb is left out while currentPath is null; tapping a segment hands that segment's
    // path to navigateToPath.
    Toolbar(
        title = {
            ToolbarTitle(
                text = {
                    Text(
                        text = if (isSelectionMode.value) {
                            "${selectedFiles.value.size} selected"
                        } else {
                            // With two items picked in selection mode the title reads "2
                            // selected"; outside selection mode the module's name is shown
                            // instead.
                            module.name
                        },
                        color = LocalContentColor.current,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                },
                description = {
                    state.value.currentPath?.let { currentPath ->
                        PathBreadcrumb(
                            currentPath = currentPath,
                            onPathClick = { path ->
                                viewModel.navigateToPath(path)
                            }
                        )
                    }
                }
            )
        },
        navigationIcon = {
            IconButton(onClick = {
                backClick()
            }) {
                // Only the icon and its description change with the mode; the click always goes to
                // backClick, so cancelling the selection is left to the caller.
                Icon(
                    painter = painterResource(
                        if (isSelectionMode.value) R.drawable.x else ToolbarR.drawable.arrow_left
                    ),
                    contentDescription = if (isSelectionMode.value) "Cancel selection" else "Back"
                )
            }
        },
        actions = {
            if (isSelectionMode.value) {
                // Export button - only for single file selection
                if (selectedFiles.value.size == 1 && !selectedFiles.value.first().isDirectory) {
                    // The launcher is given the selected file's name as its input string; what it
                    // does with that name depends on the contract the caller registered.
                    IconButton(onClick = {
                        val file = selectedFiles.value.first()
                        exportFileLauncher.launch(file.name)
                    }) {
                        Icon(
                            painter = painterResource(ToolbarR.drawable.download),
                            contentDescription = "Export"
                        )
                    }
                }
                // Each selected item is deleted with its own call, then the selection is emptied
                // and the mode switched off so the toolbar returns to browsing.
                IconButton(onClick = {
                    selectedFiles.value.forEach {
                        viewModel.deleteFile(it.file)
                    }
                    // Exit selection mode
                    selectedFiles.value = emptySet()
                    isSelectionMode.value = false
                }) {
                    Icon(
                        painter = painterResource(ToolbarR.drawable.trash),
                        contentDescription = "Delete"
                    )
                }
            } else {
                // Show only refresh button when not in selection mode
                IconButton(onClick = {
                    viewModel.refresh()
                }) {
                    Icon(
                        painter = painterResource(ToolbarR.drawable.refresh_ccw),
                        contentDescription = "Refresh"
                    )
                }
            }
        },
        scrollBehavior = scrollBehavior
    )
}
