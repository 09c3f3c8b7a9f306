package com.garnolio.mmrl.wx

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import com.garnolio.mmrl.platform.Platform
import com.garnolio.mmrl.wx.ui.activity.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start on this machine, with Robolectric as the host: MainActivity over the modules'
 * folder given by -Dwx.modules.dir; saves a screenshot to -Dwx.screenshot (default
 * target/screenshot.png) and prints the text on the screen. Run by the README's start command,
 * not by the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class Start {
    init {
        Platform.modulesDir = File(System.getProperty("wx.modules.dir") ?: error("Give -Dwx.modules.dir=<folder>"))
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        compose.waitUntil(10_000) { texts().none { it.isEmpty() } && texts().size > 1 }
        compose.waitForIdle()
        val file = File(System.getProperty("wx.screenshot") ?: "target/screenshot.png").absoluteFile
        file.parentFile?.mkdirs()
        val view = compose.activity.window.decorView
        val image = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(image))
        file.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $file")
        println("Screen text:")
        texts().forEach { println("  $it") }
    }

    private fun texts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.children.forEach(::walk)
        }
        walk(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode())
        return out
    }
}
