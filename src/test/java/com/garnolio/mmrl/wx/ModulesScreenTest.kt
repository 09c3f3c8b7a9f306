package com.garnolio.mmrl.wx

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.garnolio.mmrl.wx.ui.activity.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModulesScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun emptyFolderShowsTheEmptyText() {
        compose.waitUntil(5000) {
            compose.onAllNodes(androidx.compose.ui.test.hasText("No modules installed")).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Modules").assertExists()
    }
}
