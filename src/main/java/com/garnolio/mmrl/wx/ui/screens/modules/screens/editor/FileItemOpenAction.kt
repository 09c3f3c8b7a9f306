/*
 * Handles a tap on a file row. In selection mode it toggles the item in the shared selection;
 * otherwise it opens a directory through the view model or navigates to the editor for a file.
 */
package com.garnolio.mmrl.wx.ui.screens.modules.screens.editor

import androidx.compose.runtime.MutableState
import com.garnolio.mmrl.platform.content.LocalModule
import com.garnolio.mmrl.wx.viewmodel.FileExplorerViewModel
import com.garnolio.mmrl.wx.viewmodel.FileItem
import com.ramcosta.composedestinations.generated.destinations.FileEditorScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class FileItemOpenAction(
    private val fileItem: FileItem,
    private val viewModel: FileExplorerViewModel,
    private val navigator: DestinationsNavigator,
    private val module: LocalModule,
    private val isSelectionMode: MutableState<Boolean>,
    private val selectedFiles: MutableState<Set<FileItem>>,
) : Function0<Unit> {
    override fun invoke() {
        if (isSelectionMode.value) {
            // A new set is assigned rather than changed in place. With {a, b} selected, tapping b
            // gives {a} and tapping c gives {a, b, c}.
            selectedFiles.value =
                if (selectedFiles.value.contains(fileItem)) {
                    selectedFiles.value - fileItem
                } else {
                    selectedFiles.value + fileItem
                }

            // Leave selection mode once nothing is selected anymore
            if (selectedFiles.value.isEmpty()) {
                isSelectionMode.value = false
            }
            // Returning here keeps a tap in selection mode from also opening the item.
            return
        }

        if (fileItem.isDirectory) {
            viewModel.navigateToDirectory(fileItem.file)
        } else {
            val filePath = fileItem.file.path
            navigator.navigate(FileEditorScreenDestination(module, filePath))
        }
    }

}
