package com.garnolio.mmrl.platform

import com.garnolio.mmrl.platform.model.ModId
import com.garnolio.mmrl.platform.stub.IFileManager
import com.garnolio.mmrl.platform.stub.IModuleManager
import java.io.File

// TEMPORARY (lead): replaced by helper's Platform on merge
object Platform {
    var modulesDir: File = File(System.getProperty("wx.modules.dir") ?: "/data/adb/modules")
    val fileManager: IFileManager = object : IFileManager.Default() {}
    val moduleManager: IModuleManager = object : IModuleManager.Default() {}
    fun moduleDir(id: ModId): File = File(modulesDir, id.id)
}
