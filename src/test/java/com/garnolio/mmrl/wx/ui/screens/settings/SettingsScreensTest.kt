/*
 * Robolectric UI tests that drive MainActivity through the settings screens. Each test opens an
 * entry from the Settings button, clicks options by their visible text, then polls the app's
 * preference repository until the stored values match. The theme test also renders the window to a
 * bitmap and compares background brightness before and after.
 */
package com.garnolio.mmrl.wx.ui.screens.settings

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.garnolio.mmrl.wx.App
import com.garnolio.mmrl.wx.datastore.model.DarkMode
import com.garnolio.mmrl.wx.datastore.model.UserPreferences
import com.garnolio.mmrl.wx.datastore.model.WebUIEngine
import com.garnolio.mmrl.wx.ui.activity.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun open(entry: String) {
        compose.onNodeWithContentDescription("Settings").performClick()
        compose.onNodeWithText(entry).performClick()
    }

    private fun click(text: String) = compose.onNodeWithText(text).performClick()

    /**
     * Polls for up to 5000 ms, reading the first value of the repository's data flow on each
     * check, so preference writes that land asynchronously are waited for rather than asserted at
     * once.
     */
    private fun waitForPreferences(check: (UserPreferences) -> Boolean) = compose.waitUntil(5000) {
        check(runBlocking { (compose.activity.application as App).userPreferencesRepository.data.first() })
    }

    /**
     * Waits for idle, draws the whole decor view into a bitmap and samples the pixel at the
     * horizontal centre, two pixels above the bottom edge; luminance runs from 0 for black to 1
     * for white, so 0.5 splits light from dark.
     */
    private fun backgroundLuminance(): Float {
        compose.waitForIdle()
        val view = compose.activity.window.decorView
        val image = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(image))
        return Color.luminance(image.getPixel(view.width / 2, view.height - 2))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun appThemeAlwaysOnTurnsTheThemeDark() {
        open("App theme")
        // The same pixel must read light before the change and dark once darkMode is stored as
        // AlwaysOn.
        assertTrue(backgroundLuminance() > 0.5f)
        click("Always on")
        waitForPreferences { it.darkMode == DarkMode.AlwaysOn }
        assertTrue(backgroundLuminance() < 0.5f)
    }

    @Test
    fun behaviorKeepsTheEngineAndTheExitConfirmation() {
        open("Behavior")
        click("KernelSU")
        click("Exit confirmation")
        // One wait covers both clicks: the engine must become KSU and the exit confirmation toggle
        // must have flipped from on to off.
        waitForPreferences { it.webUIEngine == WebUIEngine.KSU && !it.enableGlobalExitConfirm }
    }

    @Test
    fun developerEnablesDevTools() {
        open("Developer")
        click("Enable DevTools")
        waitForPreferences { it.enableDevTools }
    }

    @Test
    fun licensesListTheShippedLibraries() {
        open("Licenses")
        compose.onNodeWithText("androidx.compose.material3").assertExists()
        compose.onNodeWithText("com.squareup.moshi").assertExists()
    }
}
