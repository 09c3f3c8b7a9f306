/*
 * Draws the DevTools Network tab as a fixed-width table of the WXView's requests, with a bold
 * header row and one row per request; a status of 400 or more is shown in the error colour.
 */
package com.garnolio.mmrl.wx.ui.component.devtools

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garnolio.mmrl.webui.view.WXView

/**
 * The widths add up to 540 dp, and cell i of each row takes column i's width, so a row may hold at
 * most these four cells.
 */
private val columns = listOf(
    ColumnDef("Address", 260.dp),
    ColumnDef("Method", 64.dp),
    ColumnDef("Status", 56.dp),
    ColumnDef("Type", 160.dp),
)

@Composable
private fun TableRow(cells: List<String>, weight: FontWeight? = null, color: Color = Color.Unspecified) {
    Row(Modifier.padding(vertical = 4.dp)) {
        // Each cell is cut to one line with an ellipsis, so a long address stays inside its 260
        // dp.
        cells.forEachIndexed { i, cell ->
            Text(
                text = cell,
                modifier = Modifier.width(columns[i].width).padding(horizontal = 6.dp),
                fontSize = 12.sp,
                fontWeight = weight,
                color = color,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * The requests the WXView served, oldest first: address, method, status and type.
 */
@Composable
fun NetworkTab(webview: WXView) {
    val requests = webview.requests
    // At 540 dp the table can be wider than the screen, so the whole column scrolls sideways while
    // the list scrolls down.
    Column(Modifier.fillMaxSize().horizontalScroll(rememberScrollState())) {
        TableRow(columns.map { it.label }, FontWeight.Bold)
        // The divider is as wide as all the columns combined, 540 dp, rather than the screen.
        HorizontalDivider(Modifier.width(columns.sumOf { it.width.value.toDouble() }.dp))
        LazyColumn {
            items(requests.size) { index ->
                val request = requests[index]
                // The status is printed as a number; for example, 404 turns the row the error
                // colour while 304 stays plain.
                TableRow(
                    cells = listOf(request.url, request.method, request.status.toString(), request.mimeType),
                    color = if (request.status >= 400) MaterialTheme.colorScheme.error else Color.Unspecified,
                )
            }
        }
    }
}
