/*
 * Loads the installed modules from the platform's module manager on an IO coroutine when the view
 * model is made and on each refresh, and publishes them sorted by name without regard to case.
 */
package com.garnolio.mmrl.wx.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.mmrl.platform.Platform
import com.garnolio.mmrl.platform.content.LocalModule
import com.garnolio.mmrl.wx.datastore.UserPreferencesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The installed modules, as the platform's module manager reports them (null while loading).
 */
class ModulesViewModel @Inject constructor(
    val userPreferencesRepository: UserPreferencesRepository,
) : ViewModel() {
    /**
     * Null until the first load ends; a null answer from the manager becomes an empty list, so
     * null here always means still loading.
     */
    private val _modules = MutableStateFlow<List<LocalModule>?>(null)
    val modules: StateFlow<List<LocalModule>?> = _modules.asStateFlow()

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            _modules.value = Platform.moduleManager.modules.orEmpty().sortedBy { it.name.lowercase() }
        }
    }
}
