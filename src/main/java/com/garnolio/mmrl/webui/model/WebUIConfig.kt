package com.garnolio.mmrl.webui.model

import com.garnolio.mmrl.platform.Platform
import com.garnolio.mmrl.platform.model.ModId
import com.garnolio.mmrl.platform.readText
import com.garnolio.mmrl.platform.stub.IFileManager
import com.garnolio.mmrl.platform.writeText
import com.garnolio.mmrl.webui.moshi
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Types
import java.io.File

/**
 * A module's WebUI config, the JSON file webroot/config.json in the module's folder. The options
 * that the app reads have their own properties; every other key is kept in [extra] as it was read
 * (numbers without a fraction stay whole).
 */
data class WebUIConfig(
    val title: String? = null,
    val exitConfirm: Boolean = true,
    val pullToRefresh: Boolean = false,
    val dexFiles: List<WebUIConfigDexFile> = emptyList(),
    val extra: Map<String, Any?> = emptyMap(),
) {
    fun toJson(): String {
        val map = LinkedHashMap<String, Any?>()
        map["title"] = title
        map["exitConfirm"] = exitConfirm
        map["pullToRefresh"] = pullToRefresh
        map["dexFiles"] = dexFiles.map { dexFileAdapter.toJsonValue(it) }
        map.putAll(extra)
        return mapAdapter.serializeNulls().indent("  ").toJson(map)
    }

    fun save(moduleId: ModId, fileManager: IFileManager = Platform.fileManager) {
        val file = file(moduleId)
        fileManager.mkdirs(file.parent!!)
        fileManager.writeText(file.path, toJson())
    }

    companion object {
        private val KNOWN_KEYS = setOf("title", "exitConfirm", "pullToRefresh", "dexFiles")

        private val mapAdapter = moshi.adapter<Map<String, Any?>>(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        )

        private val dexFileAdapter = moshi.adapter(WebUIConfigDexFile::class.java)

        fun file(moduleId: ModId): File = File(Platform.moduleDir(moduleId), "webroot/config.json")

        /**
         * Parses a config; a value of the wrong kind for a known key is a [JsonDataException].
         */
        fun fromJson(json: String): WebUIConfig {
            val map = mapAdapter.fromJson(json) ?: throw JsonDataException("The config is null")
            val default = WebUIConfig()
            return WebUIConfig(
                title = map["title"]?.let { it as? String ?: throw JsonDataException("title is not a string") },
                exitConfirm = map.boolean("exitConfirm") ?: default.exitConfirm,
                pullToRefresh = map.boolean("pullToRefresh") ?: default.pullToRefresh,
                dexFiles = (map["dexFiles"] as? List<*>)?.map { dexFileAdapter.fromJsonValue(it)!! }.orEmpty(),
                extra = map.filterKeys { it !in KNOWN_KEYS }.mapValues { wholeNumbers(it.value) },
            )
        }

        /**
         * The module's config; defaults when the file does not exist.
         */
        fun load(moduleId: ModId, fileManager: IFileManager = Platform.fileManager): WebUIConfig {
            val file = file(moduleId)
            if (!fileManager.exists(file.path)) return WebUIConfig()
            return fromJson(fileManager.readText(file.path))
        }

        private fun Map<String, Any?>.boolean(key: String): Boolean? =
            this[key]?.let { it as? Boolean ?: throw JsonDataException("$key is not a boolean") }

        internal fun wholeNumbers(value: Any?): Any? = when (value) {
            is Double -> if (value % 1.0 == 0.0 && value >= Long.MIN_VALUE && value <= Long.MAX_VALUE) value.toLong() else value
            is List<*> -> value.map { wholeNumbers(it) }
            is Map<*, *> -> value.mapValues { wholeNumbers(it.value) }
            else -> value
        }
    }
}
