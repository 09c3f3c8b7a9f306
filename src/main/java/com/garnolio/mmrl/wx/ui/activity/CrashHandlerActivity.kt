/*
 * Builds the screen that App's uncaught-error handler opens: intent packs the error's message and
 * stack trace into extras, and onCreate reads them back once and shows them in a scrollable
 * column. Only the first MAX_STACK_TRACE characters of the trace are drawn, followed by a note
 * when more were cut.
 */
package com.garnolio.mmrl.wx.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.garnolio.mmrl.ui.component.toolbar.Toolbar
import com.garnolio.mmrl.wx.R

/**
 * Shows the error that ended the app's last run: its message and stack trace, a long trace cut
 * after [MAX_STACK_TRACE] characters.
 */
class CrashHandlerActivity : Hilt_CrashHandlerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // orEmpty makes a start without these extras show blank text instead of failing.
        val message = intent.getStringExtra(EXTRA_MESSAGE).orEmpty()
        val stackTrace = intent.getStringExtra(EXTRA_STACK_TRACE).orEmpty()

        setBaseContent {
            Scaffold(
                topBar = { Toolbar(title = { Text(stringResource(R.string.app_name)) }) }
            ) { innerPadding ->
                Column(
                    modifier = Modifier
                        .padding(innerPadding)
                        .padding(16.dp)
                        .verticalScroll(rememberScrollState())
                ) {
                    Text(message, style = MaterialTheme.typography.titleMedium)
                    // take counts UTF-16 characters; the horizontal scroll keeps long trace lines
                    // on one row instead of wrapping them.
                    Text(
                        text = stackTrace.take(MAX_STACK_TRACE),
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .horizontalScroll(rememberScrollState()),
                    )
                    // Example: a trace of 9,000 characters shows its first 8,000 plus this note;
                    // one of exactly 8,000 characters shows no note.
                    if (stackTrace.length > MAX_STACK_TRACE) {
                        Text(stringResource(R.string.stack_trace_truncated), style = MaterialTheme.typography.labelMedium)
                    }
                }
            }
        }
    }

    companion object {
        const val MAX_STACK_TRACE = 8000
        private const val EXTRA_MESSAGE = "message"
        private const val EXTRA_STACK_TRACE = "stack_trace"

        /**
         * The message falls back to toString, which for an error with no message is its class
         * name. NEW_TASK lets App's handler start this screen from a non-activity context, and
         * CLEAR_TASK removes the activities already in that task.
         */
        fun intent(context: Context, error: Throwable): Intent =
            Intent(context, CrashHandlerActivity::class.java)
                .putExtra(EXTRA_MESSAGE, error.message ?: error.toString())
                .putExtra(EXTRA_STACK_TRACE, error.stackTraceToString())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
