/*
 * Unit checks, without any activity, for the DevTools helpers that build JavaScript for the page
 * and turn its JSON answers into LogEntry values and TreeNode trees. labels flattens a tree so a
 * whole tree compares as one list. The tests cover evaluation answers, quoting of user text into
 * scripts, DOM answers with child-index paths, and how consoleLog merges evaluations into console
 * messages and filters by level.
 */
package com.garnolio.mmrl.wx.ui.component.devtools

import android.webkit.ConsoleMessage
import android.webkit.ConsoleMessage.MessageLevel
import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class DevToolsParsingTest {
    /**
     * Pre-order walk: a node's label comes first, then each child's labels in order.
     */
    private fun labels(node: TreeNode): List<String> = listOf(node.label) + node.children.flatMap(::labels)

    @Test
    fun evalAnswersBecomeTreesOrErrors() {
        val parsed = parseEvalAnswer("""{"value":{"s":"a\"b","n":[1.5,null,false],"o":{}}}""") as LogEntry.EvalResult.Parsed
        // Objects show as {…} and arrays as Array(n) with index keys. Strings stay quoted with
        // their escapes, and an empty object is labelled {} with no children.
        assertEquals(listOf("{…}", "s: \"a\\\"b\"", "n: Array(3)", "0: 1.5", "1: null", "2: false", "o: {}"), labels(parsed.root))
        assertEquals(LogEntry.EvalResult.Parsed(TreeNode("\"x\"")), parseEvalAnswer("""{"value":"x"}"""))
        // An answer with neither value nor error is shown as undefined.
        assertEquals(LogEntry.EvalResult.Parsed(TreeNode("undefined")), parseEvalAnswer("{}"))
        assertEquals(LogEntry.EvalResult.Error("SyntaxError: Unexpected end"), parseEvalAnswer("""{"error":"SyntaxError: Unexpected end"}"""))
        // A JSON null and a null string both count as no answer, while an empty string is
        // unreadable.
        assertEquals(LogEntry.EvalResult.Error("No answer from the page"), parseEvalAnswer("null"))
        assertEquals(LogEntry.EvalResult.Error("No answer from the page"), parseEvalAnswer(null))
        assertTrue((parseEvalAnswer("") as LogEntry.EvalResult.Error).message.startsWith("Unreadable answer"))
    }

    @Test
    fun scriptsQuoteWhatTheUserWrites() {
        assertTrue(evalScript("say(\"hi\")\n") .contains("""(0,eval)("say(\"hi\")\n")"""))
        // The path [2, 0] becomes two children steps from the start node before outerHTML is set,
        // with quotes and newlines in user text escaped.
        assertTrue(domEditScript(listOf(2, 0), "<b>\"</b>").contains("""n=n.children[2];n=n.children[0];n.outerHTML="<b>\"</b>";"""))
    }

    @Test
    fun domAnswersBecomeElementTreesWithPaths() {
        val root = parseDomAnswer(
            """{"tag":"html","attrs":{},"children":[{"tag":"head","children":[]},
            {"tag":"body","attrs":{"class":"a b"},"text":"","children":[{"tag":"p","text":"hi","children":[]}]}]}"""
        )
        // Attributes appear inside the tag, and non-empty text follows after a space, while empty
        // text adds nothing.
        assertEquals(listOf("<html>", "<head>", "<body class=\"a b\">", "<p> hi"), labels(root))
        // path lists child indexes from the root: body is child 1 of html, and p is child 0 of
        // body.
        assertEquals(listOf(1, 0), root.children[1].children[0].path)
        assertEquals("<p>x</p>", parseOuterHtmlAnswer("""{"html":"<p>x</p>"}"""))
        // An error answer becomes a JSONException carrying the page's message.
        assertEquals("TypeError: n is undefined", assertThrows(JSONException::class.java) { parseDomAnswer("""{"error":"TypeError: n is undefined"}""") }.message)
        assertThrows(JSONException::class.java) { parseDomAnswer("null") }
        assertThrows(JSONException::class.java) { parseOuterHtmlAnswer("""{"text":"x"}""") }
    }

    @Test
    fun consoleLogPlacesEvaluationsAndFiltersLevels() {
        val log = ConsoleMessage("log", "", 1, MessageLevel.LOG)
        val error = ConsoleMessage("error", "", 2, MessageLevel.ERROR)
        val input = LogEntry.EvalInput("1")
        val result = LogEntry.EvalResult.Parsed(TreeNode("1"))
        // Each evaluation is paired with how many console messages come before it, so 1 places the
        // input after log and 2 places the result after error.
        val evals = listOf(1 to input, 2 to result)
        assertEquals(
            listOf(LogEntry.WebMessage(log), input, LogEntry.WebMessage(error), result),
            consoleLog(listOf(log, error), evals, MessageLevel.entries),
        )
        // Filtering to LOG drops the error message but keeps both evaluation entries.
        assertEquals(listOf(LogEntry.WebMessage(log), input, result), consoleLog(listOf(log, error), evals, listOf(MessageLevel.LOG)))
    }
}
