package com.garnolio.mmrl.platform

import com.garnolio.mmrl.platform.model.ModId
import com.garnolio.mmrl.platform.stub.IFileManager
import com.garnolio.mmrl.platform.stub.IModuleManager
import java.io.File

private const val MODULES_DIR_PROPERTY = "wx.modules.dir"

/**
 * The app's way to the platform services, which run in its own process.
 */
object Platform {
    /** The modules' folder: the system property "wx.modules.dir" when set, else the phone's root modules folder /data/adb/modules. */
    var modulesDir: File
        get() = File(System.getProperty(MODULES_DIR_PROPERTY) ?: "/data/adb/modules")
        set(value) {
            System.setProperty(MODULES_DIR_PROPERTY, value.path)
        }

    val fileManager: IFileManager = IFileManager.Stub.asInterface(FileManager())

    val moduleManager: IModuleManager = IModuleManager.Stub.asInterface(ModuleManager { modulesDir })

    fun moduleDir(id: ModId): File = File(modulesDir, id.id)
}
