/*
 * Turns on selection mode on a long press, with only this item selected; if selection mode is
 * already on, a long press changes nothing.
 */
package com.garnolio.mmrl.wx.ui.screens.modules.screens.editor

import androidx.compose.runtime.MutableState
import com.garnolio.mmrl.wx.viewmodel.FileItem

class FileItemSelectAction(
    private val fileItem: FileItem,
    private val isSelectionMode: MutableState<Boolean>,
    private val selectedFiles: MutableState<Set<FileItem>>,
) : Function0<Unit> {
    override fun invoke() {
        if (!isSelectionMode.value) {
            isSelectionMode.value = true
            selectedFiles.value = setOf(fileItem)
        }
    }

}
