package com.garnolio.mmrl.wx.util

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garnolio.mmrl.wx.App
import com.garnolio.mmrl.wx.datastore.UserPreferencesRepository
import com.garnolio.mmrl.wx.datastore.model.UserPreferences
import com.garnolio.mmrl.wx.ui.theme.AppTheme
import com.garnolio.mmrl.wx.viewmodel.FileExplorerViewModel
import com.garnolio.mmrl.wx.viewmodel.FileExplorerViewModel_Factory
import com.garnolio.mmrl.wx.viewmodel.LicenseViewModel
import com.garnolio.mmrl.wx.viewmodel.LicenseViewModel_Factory
import com.garnolio.mmrl.wx.viewmodel.ModulesViewModel
import com.garnolio.mmrl.wx.viewmodel.ModulesViewModel_Factory
import com.garnolio.mmrl.wx.viewmodel.SettingsViewModel
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of the app's activities: the injected preferences, the app's theme and the factory of the
 * view models (built through their committed factories, keyed by class).
 */
abstract class BaseActivity : ComponentActivity(), GeneratedComponentManagerHolder {
    lateinit var userPreferencesRepository: UserPreferencesRepository

    override fun componentManager(): GeneratedComponentManager<*> = this

    override fun generatedComponent(): Any = (application as App).component

    protected open fun inject() {
        (generatedComponent() as BaseActivity_GeneratedInjector).injectBaseActivity(this)
    }

    val viewModelFactory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            ModulesViewModel::class.java -> ModulesViewModel_Factory.newInstance(userPreferencesRepository)
            SettingsViewModel::class.java -> SettingsViewModel(userPreferencesRepository)
            LicenseViewModel::class.java -> LicenseViewModel_Factory.newInstance(applicationContext)
            FileExplorerViewModel::class.java -> FileExplorerViewModel_Factory.newInstance(userPreferencesRepository, applicationContext)
            else -> throw IllegalArgumentException("Unknown view model $modelClass")
        } as T
    }

    fun setBaseContent(content: @Composable () -> Unit) = setContent {
        val userPreferences by userPreferencesRepository.data.collectAsState(initial = UserPreferences())
        AppTheme(darkTheme = userPreferences.isDarkMode(isSystemInDarkTheme())) {
            content()
        }
    }
}

/**
 * A view model of the current activity's factory, scoped to the nearest owner (the destination).
 */
@Composable
inline fun <reified VM : ViewModel> hiltViewModel(): VM =
    viewModel(factory = (LocalActivity.current as BaseActivity).viewModelFactory)
