package com.garnolio.mmrl.wx.ui.component.devtools

/**
 * Key function for LazyColumn items in the Console tab.
 */
internal class ConsoleTabItemKey(
    private val key: (Int, LogEntry) -> Any,
    private val items: List<LogEntry>,
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException if index falls outside items.
     */
    override fun invoke(index: Int): Any =
        key(index, items[index])
}
