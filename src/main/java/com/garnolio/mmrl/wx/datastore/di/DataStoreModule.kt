/*
 * Creates the DataStore that keeps UserPreferences in the file user_preferences.json in the
 * datastore folder under the app's files directory.
 */
package com.garnolio.mmrl.wx.datastore.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import com.garnolio.mmrl.wx.datastore.UserPreferencesSerializer
import com.garnolio.mmrl.wx.datastore.model.UserPreferences

object DataStoreModule {
    private const val DATA_STORE_FILE_NAME = "user_preferences.json"

    /**
     * Each call makes a new DataStore, and two active on the same file in one process fail, so it
     * must run only once per process.
     */
    fun providesUserPreferencesDataStore(
        context: Context,
        userPreferencesSerializer: UserPreferencesSerializer,
    ): DataStore<UserPreferences> = DataStoreFactory.create(
        serializer = userPreferencesSerializer,
        produceFile = { context.dataStoreFile(DATA_STORE_FILE_NAME) },
    )
}
