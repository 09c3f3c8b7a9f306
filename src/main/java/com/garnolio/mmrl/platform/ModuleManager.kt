package com.garnolio.mmrl.platform

import com.garnolio.mmrl.platform.content.LocalModule
import com.garnolio.mmrl.platform.content.ModuleCompatibility
import com.garnolio.mmrl.platform.content.NullableBoolean
import com.garnolio.mmrl.platform.model.ModId
import com.garnolio.mmrl.platform.root.RootShell
import com.garnolio.mmrl.platform.stub.IModuleManager
import com.garnolio.mmrl.platform.stub.IModuleOpsCallback
import java.io.File
import java.io.IOException

/**
 * The app's module service over the folder [modulesDir] answers, read anew on each call: each
 * subfolder holding a module.prop is one module, and its `disable` and `remove` marker files give
 * its state. What only a rooted phone does goes to [RootShell].
 */
class ModuleManager(private val modulesDir: () -> File) : IModuleManager.Stub() {
    override fun getModules(): List<LocalModule> = modules().map { it.second }

    override fun getModuleById(id: ModId): LocalModule? = find(id)?.second

    override fun getModuleInfo(modId: String): LocalModule? = getModuleById(ModId(modId))

    override fun enable(id: ModId, fromUI: Boolean, callback: IModuleOpsCallback?) =
        mark(id, DISABLE, false, callback)

    override fun disable(id: ModId, fromUI: Boolean, callback: IModuleOpsCallback?) =
        mark(id, DISABLE, true, callback)

    override fun remove(id: ModId, fromUI: Boolean, callback: IModuleOpsCallback?) =
        mark(id, REMOVE, true, callback)

    override fun getManagerName(): String = RootShell.managerName

    override fun getVersion(): String = RootShell.version

    override fun getVersionCode(): Int = RootShell.versionCode

    /** Modules are mounted by the root manager; a removed module is not brought back. */
    override fun getModuleCompatibility() = ModuleCompatibility(hasMagicMount = true, canRestoreModules = false)

    /** Unpacks the module zip into its folder, named by the id in its module.prop. */
    override fun getInstallCommand(zipUri: String): String =
        "id=\$(unzip -p '$zipUri' module.prop | sed -n 's/^id=//p') && unzip -o -q '$zipUri' -d '${modulesDir()}'/\"\$id\""

    /** Runs the module's action.sh in its folder; null for an unknown module. */
    override fun getActionCommand(id: ModId): String? =
        find(id)?.let { "cd '${it.first}' && sh ./action.sh" }

    override fun getActionEnvironment(): List<String> = listOf("ASH_STANDALONE=1")

    override fun reboot(reason: String) = RootShell.reboot(reason)

    override fun isSuEnabled(): Boolean = RootShell.suEnabled

    override fun setSuEnabled(enabled: Boolean): Boolean {
        RootShell.suEnabled = enabled
        return true
    }

    override fun isLkmMode() = NullableBoolean(RootShell.lkmMode)

    override fun isSafeMode(): Boolean = RootShell.safeMode

    override fun getSuperUserCount(): Int = RootShell.superUserCount

    override fun uidShouldUmount(uid: Int): Boolean = uid in RootShell.umountUids

    /** Each module's folder and module, sorted by folder name. */
    private fun modules(): List<Pair<File, LocalModule>> =
        modulesDir().listFiles().orEmpty().sortedBy { it.name }.mapNotNull { dir ->
            val prop = File(dir, "module.prop").takeIf { it.isFile } ?: return@mapNotNull null
            val values = prop.readLines().filter { '=' in it }
                .associate { it.substringBefore('=').trim() to it.substringAfter('=').trim() }
            dir to LocalModule(
                id = ModId(values["id"] ?: dir.name),
                name = values["name"].orEmpty(),
                version = values["version"].orEmpty(),
                versionCode = values["versionCode"]?.toIntOrNull() ?: 0,
                author = values["author"].orEmpty(),
                description = values["description"].orEmpty(),
                state = when {
                    File(dir, REMOVE).exists() -> LocalModule.State.REMOVE
                    File(dir, DISABLE).exists() -> LocalModule.State.DISABLE
                    else -> LocalModule.State.ENABLE
                },
            )
        }

    /** The folder and module of [id], null for an unknown module. */
    private fun find(id: ModId): Pair<File, LocalModule>? = modules().find { it.second.id == id }

    /** Creates ([present]) or deletes the [marker] file in the module's folder and reports how it ended. */
    private fun mark(id: ModId, marker: String, present: Boolean, callback: IModuleOpsCallback?) {
        val dir = find(id)?.first
        val error = if (dir == null) "Module not found: $id" else try {
            val file = File(dir, marker)
            val done = if (present) file.exists() || file.createNewFile() else !file.exists() || file.delete()
            if (done) null else "Could not ${if (present) "create" else "delete"} $file"
        } catch (e: IOException) {
            e.message ?: e.toString()
        }
        if (error == null) callback?.onSuccess(id) else callback?.onFailure(id, error)
    }

    private companion object {
        const val DISABLE = "disable"
        const val REMOVE = "remove"
    }
}
