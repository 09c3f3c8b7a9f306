/*
 * Defines the app's settings and their defaults, which apply whenever a key is missing from the
 * stored JSON.
 */
package com.garnolio.mmrl.wx.datastore.model

import com.squareup.moshi.JsonClass

enum class DarkMode {
    FollowSystem,
    AlwaysOff,
    AlwaysOn,
}

enum class WebUIEngine {
    WX,
    KSU,
}

/**
 * The app's settings, kept as JSON in one DataStore file.
 */
@JsonClass(generateAdapter = true)
data class UserPreferences(
    val darkMode: DarkMode = DarkMode.FollowSystem,
    val webUIEngine: WebUIEngine = WebUIEngine.WX,
    val enableGlobalExitConfirm: Boolean = true,
    val enableDevTools: Boolean = false,
) {
    /**
     * Resolves the effective theme: FollowSystem returns systemDark unchanged, for example false
     * on a light system, while the other two values ignore it.
     */
    fun isDarkMode(systemDark: Boolean): Boolean = when (darkMode) {
        DarkMode.FollowSystem -> systemDark
        DarkMode.AlwaysOff -> false
        DarkMode.AlwaysOn -> true
    }
}
