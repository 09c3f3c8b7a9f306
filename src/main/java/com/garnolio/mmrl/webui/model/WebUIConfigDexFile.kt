package com.garnolio.mmrl.webui.model

import com.squareup.moshi.JsonClass

enum class DexSourceType {
    DEX,
    APK,
}

/**
 * A plugin of a module's WebUI: the class [className] of a dex file or an APK, loaded as a
 * JavaScript interface.
 */
@JsonClass(generateAdapter = true)
data class WebUIConfigDexFile(
    val type: DexSourceType = DexSourceType.DEX,
    val path: String? = null,
    val className: String? = null,
    val cache: Boolean = true,
    val copySharedObjects: Boolean = false,
    val registerSharedObjects: Boolean = false,
    val sharedObjects: List<String> = emptyList(),
)
