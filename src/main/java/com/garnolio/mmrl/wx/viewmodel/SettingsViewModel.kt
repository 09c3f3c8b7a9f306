/*
 * Exposes the stored user preferences as a state flow and writes single settings back through the
 * repository on the view model's scope. Each setter only starts a coroutine that calls the
 * matching repository setter, so a new value shows in userPreferences once the repository's data
 * flow emits it.
 */
package com.garnolio.mmrl.wx.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.mmrl.wx.datastore.UserPreferencesRepository
import com.garnolio.mmrl.wx.datastore.model.DarkMode
import com.garnolio.mmrl.wx.datastore.model.UserPreferences
import com.garnolio.mmrl.wx.datastore.model.WebUIEngine
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The settings screens' view of the user's preferences, and their setters.
 */
class SettingsViewModel @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository,
) : ViewModel() {
    /**
     * Collected eagerly from creation, so it holds the default UserPreferences() until the first
     * stored value arrives.
     */
    val userPreferences: StateFlow<UserPreferences> =
        userPreferencesRepository.data.stateIn(viewModelScope, SharingStarted.Eagerly, UserPreferences())

    fun setDarkMode(value: DarkMode) = update { setDarkMode(value) }

    fun setWebUIEngine(value: WebUIEngine) = update { setWebUIEngine(value) }

    fun setEnableGlobalExitConfirm(value: Boolean) = update { setEnableGlobalExitConfirm(value) }

    fun setEnableDevTools(value: Boolean) = update { setEnableDevTools(value) }

    private fun update(block: suspend UserPreferencesRepository.() -> Unit) {
        viewModelScope.launch { userPreferencesRepository.block() }
    }
}
