package com.garnolio.mmrl.wx.ui.component.devtools

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garnolio.mmrl.webui.view.WXView
import org.json.JSONArray
import org.json.JSONObject

/**
 * A node of a tree the DevTools show: a JavaScript value or an element of the page.
 * @param path The child indices that lead to this node from the root.
 */
data class TreeNode(
    val label: String,
    val children: List<TreeNode> = emptyList(),
    val path: List<Int> = emptyList(),
)

/**
 * The tree of a parsed JSON value (JSONObject, JSONArray, String, number, boolean, JSONObject.NULL):
 * objects and arrays are parents of their members, labelled `key: value`.
 */
internal fun jsonTree(value: Any?, key: String? = null, path: List<Int> = emptyList()): TreeNode {
    val prefix = if (key == null) "" else "$key: "
    return when (value) {
        is JSONObject -> {
            val keys = value.keys().asSequence().toList()
            TreeNode(prefix + if (keys.isEmpty()) "{}" else "{…}", keys.mapIndexed { i, k -> jsonTree(value.opt(k), k, path + i) }, path)
        }
        is JSONArray -> TreeNode(prefix + "Array(${value.length()})", List(value.length()) { jsonTree(value.opt(it), "$it", path + it) }, path)
        is String -> TreeNode(prefix + WXView.quote(value), path = path)
        null, JSONObject.NULL -> TreeNode(prefix + "null", path = path)
        else -> TreeNode(prefix + value, path = path)
    }
}

/**
 * Shows [node] and, while it is expanded (the first two levels at first), its children; a click
 * toggles it and, when [onSelect] is given, selects it.
 */
@Composable
internal fun TreeView(
    node: TreeNode,
    depth: Int = 0,
    selected: List<Int>? = null,
    onSelect: ((TreeNode) -> Unit)? = null,
) {
    var expanded by remember(node) { mutableStateOf(depth < 2) }
    val marker = when {
        node.children.isEmpty() -> "  "
        expanded -> "▾ "
        else -> "▸ "
    }
    Column {
        Text(
            text = marker + node.label,
            fontFamily = FontFamily.Monospace,
            fontSize = 12.sp,
            modifier = Modifier
                .fillMaxWidth()
                .background(if (onSelect != null && node.path == selected) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent)
                .clickable {
                    expanded = !expanded
                    onSelect?.invoke(node)
                }
                .padding(start = (depth * 12).dp, top = 2.dp, bottom = 2.dp),
        )
        if (expanded) node.children.forEach { TreeView(it, depth + 1, selected, onSelect) }
    }
}
