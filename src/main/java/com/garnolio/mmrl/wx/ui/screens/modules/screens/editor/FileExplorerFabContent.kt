/*
 * Builds the file explorer's expandable floating action button from state the caller owns.
 * Expansion, the create-dialog type and its show flag are MutableState holders this class writes
 * into, so whatever reads them recomposes. Imports start activity-result launchers whose results
 * go to callbacks registered by the caller. The explorer's operation-in-progress flag is read on
 * each composition and handed to the button.
 */
package com.garnolio.mmrl.wx.ui.screens.modules.screens.editor

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garnolio.mmrl.wx.viewmodel.FileExplorerState

class FileExplorerFabContent(
    private val isSelectionMode: MutableState<Boolean>,
    private val isFabExpanded: MutableState<Boolean>,
    private val createDialogType: MutableState<CreateType?>,
    private val showCreateDialog: MutableState<Boolean>,
    private val importFileLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val importMultipleFilesLauncher: ManagedActivityResultLauncher<String, List<@JvmSuppressWildcards Uri>>,
    private val explorerState: State<FileExplorerState>,
) {
    @Composable
    operator fun invoke() {
        // The FAB is hidden while files are being selected
        if (!isSelectionMode.value) {
            ExpandableFab(
                isExpanded = isFabExpanded.value,
                onExpandToggle = { isFabExpanded.value = it },
                onCreateFolder = {
                    createDialogType.value = CreateType.FOLDER
                    showCreateDialog.value = true
                    isFabExpanded.value = false
                },
                onCreateFile = {
                    createDialogType.value = CreateType.FILE
                    showCreateDialog.value = true
                    isFabExpanded.value = false
                },
                onImportFile = {
                    importFileLauncher.launch("*/*")
                    isFabExpanded.value = false
                },
                onImportMultipleFiles = {
                    importMultipleFilesLauncher.launch("*/*")
                    isFabExpanded.value = false
                },
                isOperationInProgress = explorerState.value.isOperationInProgress
            )
        }
    }

}
