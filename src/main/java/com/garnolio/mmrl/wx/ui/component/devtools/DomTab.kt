/*
 * Runs the DevTools DOM tab. JavaScript builders create scripts that walk to an element by child
 * indices, optionally change it, and answer the whole element tree as JSON. The parsers turn that
 * JSON into TreeNodes that carry the same index paths. DomTab keeps the latest tree, the last
 * error and the selected path; selecting a node in TreeView sets that path, and the edit and
 * remove actions feed it back into the scripts. Every change answers a fresh tree, so one send
 * callback both applies changes and refreshes the view.
 */
package com.garnolio.mmrl.wx.ui.component.devtools

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garnolio.mmrl.webui.view.WXView
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

/**
 * A script that runs [action] on the page (`n` is the element at [path] of children indices
 * from `<html>`) and answers the document's element tree, `{tag, attrs, text, children}`, or
 * `{"error": message}` when it throws; an [action] that returns answers its own value.
 */
internal fun domScript(path: List<Int> = emptyList(), action: String = ""): String =
    "(function(){function t(e){var a={};for(var i=0;i<e.attributes.length;i++)a[e.attributes[i].name]=e.attributes[i].value;" +
        "return{tag:e.tagName.toLowerCase(),attrs:a,text:e.children.length?'':(e.textContent||'').trim().slice(0,80)," +
        "children:Array.prototype.map.call(e.children,t)}}" +
        "try{var n=document.documentElement;${path.joinToString("") { "n=n.children[$it];" }}$action" +
        "return t(document.documentElement)}catch(x){return{error:String(x)}}})()"

/**
 * A path of [1, 0] walks to the first child of the second child of html before removing it; the
 * script then answers the tree without that element.
 */
internal fun domRemoveScript(path: List<Int>) = domScript(path, "n.remove();")

/**
 * The edited HTML is passed through WXView.quote before it goes into the script, and the element
 * is replaced by it; the answer is the updated tree.
 */
internal fun domEditScript(path: List<Int>, html: String) = domScript(path, "n.outerHTML=${WXView.quote(html)};")

/** The element's HTML, `{html}`, in place of the tree. */
internal fun domOuterHtmlScript(path: List<Int>) = domScript(path, "return{html:n.outerHTML};")

/**
 * A null answer becomes JSON null, which is not an object and so throws like any other non-object
 * answer; text that JSON cannot read throws from nextValue itself.
 */
private fun answerObject(answer: String?): JSONObject {
    val json = JSONTokener(answer ?: "null").nextValue() as? JSONObject
        ?: throw JSONException("No answer from the page")
    // Page errors come back as error objects and are raised here, so callers see one exception
    // type for every failure.
    if (json.has("error")) throw JSONException(json.optString("error"))
    return json
}

/** The element tree of a [domScript] answer; JSONException with the page's error or a bad answer. */
internal fun parseDomAnswer(answer: String?): TreeNode = domNode(answerObject(answer), emptyList())

/** The HTML of a [domOuterHtmlScript] answer; JSONException with the page's error or a bad answer. */
internal fun parseOuterHtmlAnswer(answer: String?): String = answerObject(answer).getString("html")

/**
 * Builds a label such as <div id="main"> Hello from the tag, attributes and text. Each child gets
 * its parent's path plus its own index, so the root has [] and the second child of its first child
 * has [0, 1].
 */
private fun domNode(json: JSONObject, path: List<Int>): TreeNode {
    val attrs = json.optJSONObject("attrs")
    val label = buildString {
        append('<').append(json.getString("tag"))
        attrs?.keys()?.forEach { append(' ').append(it).append("=\"").append(attrs.optString(it)).append('"') }
        append('>')
        json.optString("text").takeIf { it.isNotEmpty() }?.let { append(' ').append(it) }
    }
    val children = json.optJSONArray("children")
    // With no children array the count is 0, so the element lambda never runs.
    return TreeNode(label, List(children?.length() ?: 0) { domNode(children!!.getJSONObject(it), path + it) }, path)
}

/**
 * The page's DOM as a tree read through JavaScript: refresh, and remove (after confirming) or
 * edit the HTML of the selected element.
 */
@Composable
fun DomTab(webview: WXView) {
    var tree by remember { mutableStateOf<TreeNode?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    var selected by remember { mutableStateOf<List<Int>?>(null) }
    var confirmRemove by remember { mutableStateOf(false) }
    var editing by remember { mutableStateOf<String?>(null) }

    // A successful answer replaces the tree and clears the error; a failed one keeps the old tree
    // and shows the message.
    val send = { script: String ->
        webview.evaluateJavascript(script) { answer ->
            try {
                tree = parseDomAnswer(answer)
                error = null
            } catch (e: JSONException) {
                error = e.message
            }
        }
    }
    // The tree is read once when the tab first shows for this WXView; later reads come from
    // refresh, remove or edit.
    LaunchedEffect(webview) { send(domScript()) }

    Column(Modifier.fillMaxSize()) {
        Row {
            IconButton(onClick = { send(domScript()) }, content = ComposableSingletonsDOMTabKt.refreshIcon)
            // Copied to a local so that the null check holds inside the click lambdas.
            val path = selected
            if (path != null) {
                // Edit first asks the page for the element's current HTML, and opens the dialog
                // only when that answer parses.
                IconButton(onClick = {
                    webview.evaluateJavascript(domOuterHtmlScript(path)) { answer ->
                        try {
                            editing = parseOuterHtmlAnswer(answer)
                        } catch (e: JSONException) {
                            error = e.message
                        }
                    }
                }) { Icon(Icons.Default.Edit, "Edit node", Modifier.size(16.dp)) }
                IconButton(onClick = { confirmRemove = true }) { Icon(Icons.Default.Delete, "Remove node", Modifier.size(16.dp)) }
            }
        }
        error?.let { Text(it, color = MaterialTheme.colorScheme.error, fontSize = 12.sp, modifier = Modifier.padding(horizontal = 8.dp)) }
        Column(Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState())) {
            // Selecting a node stores its path, which makes the edit and remove buttons appear.
            tree?.let { root -> TreeView(root, selected = selected, onSelect = { selected = it.path }) }
        }
    }

    // Both dialogs need a selected path as well as their own flag.
    val path = selected
    if (confirmRemove && path != null) {
        // Removing clears the selection, because once the element is gone the old path may point
        // at a sibling or at nothing.
        AlertDialog(
            onDismissRequest = { confirmRemove = false },
            text = { Text("Remove this node from the page?") },
            confirmButton = {
                TextButton(onClick = {
                    confirmRemove = false
                    selected = null
                    send(domRemoveScript(path))
                }, content = ComposableSingletonsDOMTabKt.removeText)
            },
            dismissButton = { TextButton(onClick = { confirmRemove = false }, content = ComposableSingletonsDOMTabKt.cancelRemoveText) },
        )
    }
    val html = editing
    // Each keystroke goes back into editing, so Apply sends the text as edited; Apply and Cancel
    // both close the dialog, and only Apply clears the selection.
    if (html != null && path != null) {
        AlertDialog(
            onDismissRequest = { editing = null },
            text = {
                OutlinedTextField(
                    value = html,
                    onValueChange = { editing = it },
                    textStyle = MaterialTheme.typography.bodySmall.copy(fontFamily = FontFamily.Monospace),
                    label = { Text("HTML") },
                )
            },
            confirmButton = {
                TextButton(onClick = {
                    editing = null
                    selected = null
                    send(domEditScript(path, html))
                }, content = ComposableSingletonsDOMTabKt.applyText)
            },
            dismissButton = { TextButton(onClick = { editing = null }, content = ComposableSingletonsDOMTabKt.cancelEditText) },
        )
    }
}
