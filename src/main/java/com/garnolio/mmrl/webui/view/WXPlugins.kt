package com.garnolio.mmrl.webui.view

import android.content.Context
import android.webkit.WebView
import com.garnolio.mmrl.platform.Platform
import com.garnolio.mmrl.platform.readBytes
import com.garnolio.mmrl.webui.model.DexSourceType
import com.garnolio.mmrl.webui.model.WebUIConfigDexFile
import dalvik.system.InMemoryDexClassLoader
import java.io.File
import java.nio.ByteBuffer

private val dexLoaders = mutableMapOf<String, ClassLoader>()

/**
 * Loads a plugin of the module's config and adds it as a JavaScript interface named after its
 * class. A DEX path is read through the platform's file manager (relative to the module's folder);
 * an APK path is the package name of an installed app. The class is built with a
 * (Context, WebView) constructor when it has one, else with none. A plugin that cannot be loaded
 * is reported on the page's console; the result tells whether it was added.
 */
fun WXView.addPlugin(dexFile: WebUIConfigDexFile): Boolean = try {
    val path = requireNotNull(dexFile.path) { "The plugin has no path" }
    val className = requireNotNull(dexFile.className) { "The plugin has no class name" }
    val loader = when (dexFile.type) {
        DexSourceType.DEX -> {
            val file = File(path).takeIf { it.isAbsolute } ?: File(Platform.moduleDir(moduleId!!), path)
            val load = { InMemoryDexClassLoader(ByteBuffer.wrap(Platform.fileManager.readBytes(file.path)), context.classLoader) }
            if (dexFile.cache) synchronized(dexLoaders) { dexLoaders.getOrPut(file.path, load) } else load()
        }
        DexSourceType.APK -> context.createPackageContext(
            path, Context.CONTEXT_INCLUDE_CODE or Context.CONTEXT_IGNORE_SECURITY
        ).classLoader
    }
    val cls = loader.loadClass(className)
    val constructor = cls.constructors.firstOrNull {
        it.parameterTypes.contentEquals(arrayOf(Context::class.java, WebView::class.java))
    }
    val instance = constructor?.newInstance(context, this) ?: cls.getConstructor().newInstance()
    addJavascriptInterface(instance, cls.simpleName)
    true
} catch (e: Throwable) {
    error(e)
    false
}
