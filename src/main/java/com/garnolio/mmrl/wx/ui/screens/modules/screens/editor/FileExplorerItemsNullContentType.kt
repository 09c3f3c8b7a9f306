package com.garnolio.mmrl.wx.ui.screens.modules.screens.editor

// Default content type of a lazy list item
object FileExplorerItemsNullContentType : Function1<Any?, Any?> {
    /**
     * Returns null for every item, so all items share one content type.
     */
    override fun invoke(item: Any?): Any? = null
}
