/*
 * Renders the DevTools Console tab. The WXView's console messages are merged with the user's own
 * evaluations, filtered by level chips, and shown in a list that follows the newest row, above a
 * field that runs JavaScript in the page. Evaluations live only in this tab's remembered state and
 * are anchored to a message count, so consoleLog can slot them between the page's messages. Each
 * row kind goes through StyledRow, whose tint, border and icon come from consoleRowStyle and the
 * theme-based consoleColorTokens.
 */
package com.garnolio.mmrl.wx.ui.component.devtools

import android.webkit.ConsoleMessage
import android.webkit.ConsoleMessage.MessageLevel
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garnolio.mmrl.webui.view.WXView
import com.garnolio.mmrl.wx.R

private class LevelChip(val level: MessageLevel, val label: String, val icon: @Composable () -> Unit)

/**
 * One chip each for ERROR, WARNING, LOG, TIP and DEBUG, in the order they appear in the filter
 * row.
 */
private val levelChips = listOf(
    LevelChip(MessageLevel.ERROR, "Errors", ComposableSingletonsConsoleTabKt.errorIcon),
    LevelChip(MessageLevel.WARNING, "Warnings", ComposableSingletonsConsoleTabKt.warningIcon),
    LevelChip(MessageLevel.LOG, "Logs", ComposableSingletonsConsoleTabKt.logIcon),
    LevelChip(MessageLevel.TIP, "Tips", ComposableSingletonsConsoleTabKt.tipIcon),
    LevelChip(MessageLevel.DEBUG, "Debug", ComposableSingletonsConsoleTabKt.debugIcon),
)

/**
 * The page's console messages with level filters and a clear button, and a field that evaluates
 * JavaScript in the page.
 */
@Composable
fun ConsoleTab(webview: WXView) {
    /**
     * The list belongs to the WXView, so clearing it below empties the view's own log, not a copy
     * held by this tab.
     */
    val messages = webview.consoleMessages
    // Evaluation rows, each after the number of messages there were when it came.
    val evals = remember { mutableStateListOf<Pair<Int, LogEntry>>() }
    /**
     * Every level starts selected, so all messages show until a chip is turned off.
     */
    val levels = remember { mutableStateListOf(*MessageLevel.entries.toTypedArray()) }
    var code by remember { mutableStateOf("") }
    /**
     * Evaluation rows are never filtered by level. For example, with three messages and an input
     * anchored at 2, the rows are message 0, message 1, the input, then message 2.
     */
    val entries = consoleLog(messages, evals, levels)
    val listState = rememberLazyListState()
    // The newest row stays in sight.
    LaunchedEffect(entries.size) { if (entries.isNotEmpty()) listState.scrollToItem(entries.lastIndex) }

    /**
     * Blank input does nothing. Otherwise the input row is anchored at the current message count,
     * the script is sent, and the field is cleared for the next entry.
     */
    val evaluate = {
        if (code.isNotBlank()) {
            evals.add(messages.size to LogEntry.EvalInput(code))
            // The answer is anchored at the count when it comes back, so any message the page logs
            // before answering sits between the input and its answer.
            webview.evaluateJavascript(evalScript(code)) { answer -> evals.add(messages.size to parseEvalAnswer(answer)) }
            code = ""
        }
    }

    Column(Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both lists are cleared together. Evaluations kept on their own would all pile up at
            // the end, because their anchors would lie past the emptied message list.
            IconButton(
                onClick = {
                    messages.clear()
                    evals.clear()
                },
                content = ComposableSingletonsConsoleTabKt.clearIcon,
            )
            levelChips.forEach { chip ->
                LevelFilterChip(chip.level in levels, chip.label, chip.icon) {
                    // remove returns false when the level was not selected, and the level is then
                    // added, so each tap toggles exactly one level.
                    if (!levels.remove(chip.level)) levels.add(chip.level)
                }
            }
        }
        LazyColumn(Modifier.weight(1f).fillMaxWidth(), listState) {
            items(
                count = entries.size,
                key = ConsoleTabItemKey({ index, _ -> index }, entries),
                contentType = ConsoleTabItemType(entries),
            ) { index -> ConsoleTabItemContent(entries)(this, index) }
        }
        OutlinedTextField(
            value = code,
            onValueChange = { code = it },
            modifier = Modifier.fillMaxWidth().padding(4.dp),
            textStyle = MaterialTheme.typography.bodySmall.copy(fontFamily = FontFamily.Monospace),
            placeholder = { Text("Evaluate JavaScript") },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
            keyboardActions = KeyboardActions(onSend = { evaluate() }),
            trailingIcon = {
                IconButton(onClick = evaluate) { Icon(Icons.Default.PlayArrow, contentDescription = "Evaluate") }
            },
        )
    }
}

@Composable
internal fun LevelFilterChip(
    selected: Boolean,
    label: String,
    icon: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    // The chip's icon wrapper is rebuilt only when a different icon comes in, not on every
    // recomposition.
    val chipIcon = remember(icon) { LevelFilterChipIcon(icon) }
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { Text(label, fontSize = 12.sp) },
        leadingIcon = { chipIcon() },
    )
}

/**
 * Error, tip and debug follow the Material colour scheme; warnings use a fixed colour that does
 * not change with the theme.
 */
@Composable
internal fun consoleColorTokens() = ConsoleColorTokens(
    error = MaterialTheme.colorScheme.error,
    warn = Color(0xFFB26A00),
    tip = MaterialTheme.colorScheme.tertiary,
    debug = MaterialTheme.colorScheme.primary,
)

/**
 * The style of a row of [level]: tinted in its token colour with its icon; plain logs take
 * [plain] text and no icon.
 */
internal fun consoleRowStyle(level: MessageLevel, tokens: ConsoleColorTokens, plain: Color): ConsoleRowStyle {
    // LOG returns early with no tint, border or icon, so only the four other levels reach the
    // tinted style below.
    val (color, icon) = when (level) {
        MessageLevel.ERROR -> tokens.error to R.drawable.exclamation_circle
        MessageLevel.WARNING -> tokens.warn to R.drawable.alert_triangle_filled
        MessageLevel.TIP -> tokens.tip to R.drawable.bulb
        MessageLevel.DEBUG -> tokens.debug to R.drawable.bug
        MessageLevel.LOG -> return ConsoleRowStyle(Color.Transparent, plain, Color.Transparent, null)
    }
    // Everything comes from one colour: the background at 8% alpha, the border at 30%, and the
    // text and icon at full strength.
    return ConsoleRowStyle(color.copy(alpha = 0.08f), color, color.copy(alpha = 0.3f), icon)
}

@Composable
private fun StyledRow(style: ConsoleRowStyle, iconDescription: String?, text: String, source: String? = null) {
    // Icon, message and source share one row; the message takes the remaining width, so a long
    // message wraps instead of pushing the source away.
    Row(
        modifier = Modifier.fillMaxWidth().background(style.bg).border(0.5.dp, style.borderColor)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        style.icon?.let { Icon(painterResource(it), iconDescription, Modifier.size(13.dp), tint = style.textColor) }
        Text(text, Modifier.weight(1f), color = style.textColor, fontFamily = FontFamily.Monospace, fontSize = 12.sp)
        source?.let { Text(it, color = MaterialTheme.colorScheme.outline, fontSize = 10.sp) }
    }
}

@Composable
internal fun ConsoleRow(entry: ConsoleMessage) {
    // The level is read once and used both for the style and for the icon's description, such as
    // "warning".
    val level = entry.messageLevel()
    StyledRow(
        style = consoleRowStyle(level, consoleColorTokens(), MaterialTheme.colorScheme.onSurface),
        iconDescription = level.name.lowercase(),
        text = entry.message(),
        source = "${entry.sourceId().substringAfterLast('/')}:${entry.lineNumber()}",
    )
}

@Composable
internal fun EvalInputRow(code: String) {
    // Typed code borrows the untinted LOG style with the primary colour as its text, and a ›
    // prefix marks it as input.
    StyledRow(consoleRowStyle(MessageLevel.LOG, consoleColorTokens(), MaterialTheme.colorScheme.primary), null, "› $code")
}

@Composable
internal fun EvalErrorRow(message: String) {
    StyledRow(consoleRowStyle(MessageLevel.ERROR, consoleColorTokens(), MaterialTheme.colorScheme.onSurface), "error", message)
}

@Composable
internal fun EvalTreeRow(root: TreeNode) {
    // The ‹ prefix marks an answer; the tree beside it is drawn by TreeView.
    Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 2.dp)) {
        Text("‹ ", fontFamily = FontFamily.Monospace, fontSize = 12.sp, modifier = Modifier.padding(top = 2.dp))
        TreeView(root)
    }
}
