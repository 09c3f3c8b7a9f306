package com.garnolio.mmrl.wx.ui.component.devtools

/**
 * Content type function for LazyColumn items in the Console tab.
 * No content type is assigned to any entry.
 */
internal class ConsoleTabItemType(
    private val items: List<LogEntry>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        // Returning null gives every entry the same content type.
        return null
    }
}
