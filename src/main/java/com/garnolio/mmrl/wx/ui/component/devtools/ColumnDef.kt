package com.garnolio.mmrl.wx.ui.component.devtools

import androidx.compose.ui.unit.Dp

/**
 * Definition of a table column.
 * @param label The header label of the column.
 * @param width The width of the column in Dp.
 */
data class ColumnDef(
    val label: String,
    val width: Dp,
)
