package com.garnolio.mmrl.webui.interfaces

import android.webkit.JavascriptInterface
import com.garnolio.mmrl.platform.Platform
import com.garnolio.mmrl.platform.stub.IModuleManager
import com.garnolio.mmrl.webui.model.Manager
import com.garnolio.mmrl.webui.moshi

/**
 * The page's `manager`: the root manager's name and version as the Manager JSON; null, with the
 * error on the page's console, when the module manager cannot answer.
 */
class ManagerInterface(
    private val console: WXConsole,
    private val moduleManager: IModuleManager = Platform.moduleManager,
) {
    @JavascriptInterface
    fun getManager(): String? = try {
        ManagerJsonAdapter(moshi).toJson(
            Manager(moduleManager.managerName, moduleManager.version, moduleManager.versionCode)
        )
    } catch (e: Exception) {
        console.error(e)
        null
    }
}
