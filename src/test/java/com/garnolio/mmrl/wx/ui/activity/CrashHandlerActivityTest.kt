/*
 * Runs the app's default uncaught-exception handler from inside a live MainActivity and checks
 * that the process is killed and CrashHandlerActivity is started. It then checks that the crash
 * screen shows the error's message and stack trace. The crash helper does the handler part and
 * returns a scenario for the recorded crash intent, and the two tests inspect its Compose content.
 * One test uses a short trace, which must show no truncation notice, and the other a trace deep
 * enough to be cut.
 */
package com.garnolio.mmrl.wx.ui.activity

import android.os.Process
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garnolio.mmrl.wx.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess

@RunWith(RobolectricTestRunner::class)
class CrashHandlerActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<App>()

    /** What the app's uncaught-exception handler starts for an error thrown on its main thread. */
    private fun crash(error: Throwable): ActivityScenario<CrashHandlerActivity> {
        ActivityScenario.launch(MainActivity::class.java).onActivity {
            // The handler is called directly on the main thread instead of letting the error be
            // thrown, so the test keeps running afterwards.
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), error)
        }
        // Robolectric records the kill instead of ending the test JVM, which is why it can be
        // asserted here.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        // The handler's startActivity is only recorded by the shadow application, so the intent is
        // taken from there and launched by hand below.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CrashHandlerActivity::class.java.name, intent.component!!.className)
        return ActivityScenario.launch(intent)
    }

    @Test
    fun anUncaughtErrorOpensTheCrashScreenWithMessageAndTrace() {
        crash(IllegalStateException("Boom in the main thread"))
        compose.onNodeWithText("Boom in the main thread").assertExists()
        compose.onNodeWithText("java.lang.IllegalStateException: Boom", substring = true).assertExists()
        // A short trace must not carry the truncation notice.
        assertTrue(compose.onAllNodes(hasText("stack trace truncated", substring = true)).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun aLongTraceIsCutWithTheTruncatedNotice() {
        // Recurses 400 frames before creating the exception, so its captured stack trace is at
        // least that deep and long enough to be cut.
        fun deep(n: Int): Throwable = if (n == 0) RuntimeException("deep") else deep(n - 1)
        crash(deep(400))
        compose.onNodeWithText("… stack trace truncated").assertExists()
    }
}
