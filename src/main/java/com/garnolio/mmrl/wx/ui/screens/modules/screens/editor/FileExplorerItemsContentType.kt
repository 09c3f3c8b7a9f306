/*
 * Maps a list index to its item's content type by applying contentType to the item at that index.
 */
package com.garnolio.mmrl.wx.ui.screens.modules.screens.editor

import com.garnolio.mmrl.wx.viewmodel.FileItem

class FileExplorerItemsContentType(private val contentType: (FileItem) -> Any?, private val items: List<FileItem>) : Function1<Int, Any?> {
    override fun invoke(index: Int) = contentType(items[index])

}
