/*
 * Passes preference reads and writes straight to UserPreferencesDataSource, adding no caching or
 * checks; the activities receive this layer through AppComponent. Each setter suspends until
 * DataStore has written the new value.
 */
package com.garnolio.mmrl.wx.datastore

import com.garnolio.mmrl.wx.datastore.model.DarkMode
import com.garnolio.mmrl.wx.datastore.model.UserPreferences
import com.garnolio.mmrl.wx.datastore.model.WebUIEngine
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class UserPreferencesRepository @Inject constructor(
    private val userPreferencesDataSource: UserPreferencesDataSource,
) {
    /**
     * The same flow object as the data source's, so collectors see the DataStore's emissions
     * unchanged.
     */
    val data: Flow<UserPreferences> = userPreferencesDataSource.data

    suspend fun setDarkMode(value: DarkMode) = userPreferencesDataSource.setDarkMode(value)

    suspend fun setWebUIEngine(value: WebUIEngine) = userPreferencesDataSource.setWebUIEngine(value)

    suspend fun setEnableGlobalExitConfirm(value: Boolean) =
        userPreferencesDataSource.setEnableGlobalExitConfirm(value)

    suspend fun setEnableDevTools(value: Boolean) = userPreferencesDataSource.setEnableDevTools(value)
}
