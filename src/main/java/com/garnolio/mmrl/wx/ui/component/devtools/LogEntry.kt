package com.garnolio.mmrl.wx.ui.component.devtools

import android.webkit.ConsoleMessage
import com.garnolio.mmrl.webui.view.WXView
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

/**
 * A row of the Console tab.
 */
sealed class LogEntry {
    /** A message the page logged. */
    data class WebMessage(val entry: ConsoleMessage) : LogEntry()

    /** JavaScript the user evaluated in the page. */
    data class EvalInput(val code: String) : LogEntry()

    /** The page's answer to an evaluation. */
    sealed class EvalResult : LogEntry() {
        data class Error(val message: String) : EvalResult()
        data class Parsed(val root: TreeNode) : EvalResult()
    }
}

/**
 * The script that evaluates [code] in the page's global scope and answers `{"value": v}`
 * (`{}` for undefined), or `{"error": message}` when the code throws.
 */
internal fun evalScript(code: String): String =
    "(function(){try{var v=(0,eval)(${WXView.quote(code)});return v===undefined?{}:{value:v}}" +
        "catch(e){return{error:String(e)}}})()"

/**
 * Turns the answer of [evalScript] (the JSON that WebView hands to the ValueCallback) into a
 * result row.
 */
internal fun parseEvalAnswer(answer: String?): LogEntry.EvalResult {
    val json = try {
        JSONTokener(answer ?: "null").nextValue()
    } catch (e: JSONException) {
        return LogEntry.EvalResult.Error("Unreadable answer: $answer")
    }
    return when {
        json !is JSONObject -> LogEntry.EvalResult.Error("No answer from the page")
        json.has("error") -> LogEntry.EvalResult.Error(json.optString("error"))
        json.has("value") -> LogEntry.EvalResult.Parsed(jsonTree(json.get("value")))
        else -> LogEntry.EvalResult.Parsed(TreeNode("undefined"))
    }
}

/**
 * The rows of the console: the page's messages of the shown [levels], with each evaluation row
 * after the first `anchor` messages.
 */
internal fun consoleLog(
    messages: List<ConsoleMessage>,
    evals: List<Pair<Int, LogEntry>>,
    levels: Collection<ConsoleMessage.MessageLevel>,
): List<LogEntry> = buildList {
    var next = 0
    messages.forEachIndexed { index, message ->
        while (next < evals.size && evals[next].first <= index) add(evals[next++].second)
        if (message.messageLevel() in levels) add(LogEntry.WebMessage(message))
    }
    while (next < evals.size) add(evals[next++].second)
}
