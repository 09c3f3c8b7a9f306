/*
 * Reads and updates the stored UserPreferences through one DataStore. Each setter is an atomic
 * read-modify-write: updateData passes the current value, copy changes one field and keeps the
 * rest, and the result is written and returned.
 */
package com.garnolio.mmrl.wx.datastore

import androidx.datastore.core.DataStore
import com.garnolio.mmrl.wx.datastore.model.DarkMode
import com.garnolio.mmrl.wx.datastore.model.UserPreferences
import com.garnolio.mmrl.wx.datastore.model.WebUIEngine
import javax.inject.Inject

class UserPreferencesDataSource @Inject constructor(
    private val userPreferences: DataStore<UserPreferences>,
) {
    /**
     * Emits the current preferences and each later change; when the file does not exist yet, the
     * serializer's defaultValue is emitted.
     */
    val data = userPreferences.data

    suspend fun setDarkMode(value: DarkMode) = userPreferences.updateData { it.copy(darkMode = value) }

    suspend fun setWebUIEngine(value: WebUIEngine) = userPreferences.updateData { it.copy(webUIEngine = value) }

    suspend fun setEnableGlobalExitConfirm(value: Boolean) =
        userPreferences.updateData { it.copy(enableGlobalExitConfirm = value) }

    suspend fun setEnableDevTools(value: Boolean) = userPreferences.updateData { it.copy(enableDevTools = value) }
}
