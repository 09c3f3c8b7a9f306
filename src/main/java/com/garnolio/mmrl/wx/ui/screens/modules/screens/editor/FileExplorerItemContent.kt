/*
 * Renders one explorer row by index: it looks up the file item, checks whether it is selected, and
 * wires a tap to FileItemOpenAction and a long press to FileItemSelectAction. The selection set
 * and the mode flag are the same MutableState objects passed to both actions, so the row and its
 * actions share one selection.
 */
package com.garnolio.mmrl.wx.ui.screens.modules.screens.editor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.garnolio.mmrl.platform.content.LocalModule
import com.garnolio.mmrl.ui.component.listItem.dsl.ListScope
import com.garnolio.mmrl.wx.viewmodel.FileExplorerViewModel
import com.garnolio.mmrl.wx.viewmodel.FileItem
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class FileExplorerItemContent(
    private val items: List<FileItem>,
    private val listScope: ListScope,
    private val selectedFiles: MutableState<Set<FileItem>>,
    private val isSelectionMode: MutableState<Boolean>,
    private val viewModel: FileExplorerViewModel,
    private val navigator: DestinationsNavigator,
    private val module: LocalModule,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException if index is outside items.
        val fileItem = items[index]
        // Membership uses FileItem equality, so a row is selected only when an equal item is in
        // the set.
        val isSelected = selectedFiles.value.contains(fileItem)

        listScope.FileItemRow(
            fileItem = fileItem,
            isSelected = isSelected,
            isSelectionMode = isSelectionMode.value,
            onClick = FileItemOpenAction(
                fileItem,
                viewModel,
                navigator,
                module,
                isSelectionMode,
                selectedFiles
            ),
            onLongClick = FileItemSelectAction(
                fileItem,
                isSelectionMode,
                selectedFiles
            )
        )
    }

}
