/*
 * Maps a list index to its item's key by applying key to the item at that index.
 */
package com.garnolio.mmrl.wx.ui.screens.modules.screens.editor

import com.garnolio.mmrl.wx.viewmodel.FileItem

class FileExplorerItemsKey(private val key: (FileItem) -> Any, private val items: List<FileItem>) : Function1<Int, Any?> {
    override fun invoke(index: Int) = key(items[index])

}
