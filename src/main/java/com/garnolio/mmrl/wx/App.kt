/*
 * Builds the app's shared objects on first use and wires them into the activities. The preferences
 * DataStore feeds the repository, and AppComponent hands that same repository to each activity it
 * injects, so every screen injected here reads and writes one store. onCreate also replaces the
 * process-wide handler of uncaught errors, which sends the error to the crash screen.
 */
package com.garnolio.mmrl.wx

import android.app.Application
import android.os.Process
import com.garnolio.mmrl.wx.datastore.UserPreferencesDataSource_Factory
import com.garnolio.mmrl.wx.datastore.UserPreferencesRepository
import com.garnolio.mmrl.wx.datastore.UserPreferencesRepository_Factory
import com.garnolio.mmrl.wx.datastore.UserPreferencesSerializer
import com.garnolio.mmrl.wx.datastore.di.DataStoreModule_ProvidesUserPreferencesDataStoreFactory
import com.garnolio.mmrl.wx.ui.activity.CrashHandlerActivity
import com.garnolio.mmrl.wx.ui.activity.CrashHandlerActivity_GeneratedInjector
import com.garnolio.mmrl.wx.ui.activity.MainActivity
import com.garnolio.mmrl.wx.ui.activity.MainActivity_GeneratedInjector
import com.garnolio.mmrl.wx.ui.activity.modconf.ModConfActivity
import com.garnolio.mmrl.wx.ui.activity.modconf.ModConfActivity_GeneratedInjector
import com.garnolio.mmrl.wx.ui.activity.webui.KsuWebUIActivity
import com.garnolio.mmrl.wx.ui.activity.webui.KsuWebUIActivity_GeneratedInjector
import com.garnolio.mmrl.wx.ui.activity.webui.WebUIActivity
import com.garnolio.mmrl.wx.ui.activity.webui.WebUIActivity_GeneratedInjector
import com.garnolio.mmrl.wx.ui.activity.webui.WebUIActivity_MembersInjector
import com.garnolio.mmrl.wx.util.BaseActivity
import com.garnolio.mmrl.wx.util.BaseActivity_GeneratedInjector
import com.garnolio.mmrl.wx.util.BaseActivity_MembersInjector

/**
 * Holds the app's singletons: the one preferences DataStore and its repository, and the component
 * that injects the activities (no annotation processor runs, so it is written by hand).
 */
class App : Application() {
    /**
     * Created on first access and then reused; only one DataStore may be active per file in a
     * process, so every reader should go through this property rather than build a second one.
     */
    val dataStore by lazy {
        DataStoreModule_ProvidesUserPreferencesDataStoreFactory.providesUserPreferencesDataStore(
            this,
            UserPreferencesSerializer()
        )
    }

    /**
     * Built lazily on top of dataStore; every injector method in AppComponent passes this same
     * instance.
     */
    val userPreferencesRepository: UserPreferencesRepository by lazy {
        UserPreferencesRepository_Factory.newInstance(
            UserPreferencesDataSource_Factory.newInstance(dataStore)
        )
    }

    /**
     * One component per App; it only holds the App and reads userPreferencesRepository when
     * injecting, so creating it builds nothing else.
     */
    val component by lazy { AppComponent(this) }

    override fun onCreate() {
        super.onCreate()
        // An uncaught error opens the crash screen and ends the failed process.
        Thread.setDefaultUncaughtExceptionHandler { _, error ->
            startActivity(CrashHandlerActivity.intent(this, error))
            // The previous default handler is neither kept nor called. Killing the process right
            // after the start request ends the run that failed, and CrashHandlerActivity.intent
            // adds NEW_TASK, which a start from the Application context needs.
            Process.killProcess(Process.myPid())
        }
    }
}

/**
 * Injects each activity through the committed members injectors.
 */
class AppComponent(private val app: App) :
    BaseActivity_GeneratedInjector,
    MainActivity_GeneratedInjector,
    CrashHandlerActivity_GeneratedInjector,
    WebUIActivity_GeneratedInjector,
    KsuWebUIActivity_GeneratedInjector,
    ModConfActivity_GeneratedInjector {
    /**
     * Sets the repository field through BaseActivity's members injector; the activities passed on
     * to this method below get only that field.
     */
    override fun injectBaseActivity(baseActivity: BaseActivity) {
        BaseActivity_MembersInjector.injectUserPreferencesRepository(baseActivity, app.userPreferencesRepository)
    }

    override fun injectMainActivity(mainActivity: MainActivity) = injectBaseActivity(mainActivity)

    override fun injectCrashHandlerActivity(crashHandlerActivity: CrashHandlerActivity) =
        injectBaseActivity(crashHandlerActivity)

    /**
     * WebUIActivity goes through its own members injector instead of injectBaseActivity, with the
     * same repository instance.
     */
    override fun injectWebUIActivity(webUIActivity: WebUIActivity) =
        WebUIActivity_MembersInjector.injectUserPreferencesRepository(webUIActivity, app.userPreferencesRepository)

    override fun injectKsuWebUIActivity(ksuWebUIActivity: KsuWebUIActivity) = injectBaseActivity(ksuWebUIActivity)

    override fun injectModConfActivity(modConfActivity: ModConfActivity) = injectBaseActivity(modConfActivity)
}
