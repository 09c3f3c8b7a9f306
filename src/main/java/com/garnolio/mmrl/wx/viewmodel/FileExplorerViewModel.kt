package com.garnolio.mmrl.wx.viewmodel

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.mmrl.platform.Platform
import com.garnolio.mmrl.platform.content.LocalModule
import com.garnolio.mmrl.platform.readBytes
import com.garnolio.mmrl.platform.writeBytes
import com.garnolio.mmrl.platform.writeText
import com.garnolio.mmrl.wx.datastore.UserPreferencesRepository
import com.garnolio.mmrl.wx.ui.screens.modules.screens.editor.CreateType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import javax.inject.Inject

/**
 * One entry of the folder shown; a data class, so the selection finds it by value.
 */
data class FileItem(
    val file: File,
    val name: String = file.name,
    val isDirectory: Boolean,
)

/**
 * [currentPath] is the shown folder relative to the module's folder ("" for the module's folder
 * itself), null until a module is set.
 */
data class FileExplorerState(
    val currentPath: String? = null,
    val isOperationInProgress: Boolean = false,
    val successMessage: String? = null,
    val errorMessage: String? = null,
)

/**
 * The file explorer of one module's folder: every file operation goes through the platform's
 * IFileManager, one at a time, and never leaves the module's folder.
 */
class FileExplorerViewModel @Inject constructor(
    val userPreferencesRepository: UserPreferencesRepository,
    private val context: Context,
) : ViewModel() {
    private val fileManager get() = Platform.fileManager
    private val io = Dispatchers.IO.limitedParallelism(1)
    private var root: File? = null

    private val _state = MutableStateFlow(FileExplorerState())
    val state: StateFlow<FileExplorerState> = _state.asStateFlow()

    private val _files = MutableStateFlow<List<FileItem>>(emptyList())
    val files: StateFlow<List<FileItem>> = _files.asStateFlow()

    private val currentDir get() = File(root, _state.value.currentPath.orEmpty())

    fun setModule(module: LocalModule) {
        if (root != null) return
        root = Platform.moduleDir(module.id)
        navigateToPath("")
    }

    /** Opens the folder at [path], relative to the module's folder. */
    fun navigateToPath(path: String) = operation {
        val base = root!!.canonicalFile
        val dir = File(base, path).canonicalFile
        if (!dir.startsWith(base) || !fileManager.isDirectory(dir.path)) throw IOException("Not a folder: $path")
        _state.update { it.copy(currentPath = dir.relativeTo(base).path) }
        null
    }

    fun navigateToDirectory(directory: File) = navigateToPath(directory.relativeTo(root!!).path)

    fun refresh() = operation { null }

    fun deleteFile(file: File) = operation {
        if (!deleteRecursively(file.path)) throw IOException("Could not delete ${file.name}")
        "Deleted ${file.name}"
    }

    fun create(type: CreateType, name: String, content: String = "") = operation {
        if (name.isBlank()) throw IOException("Name cannot be empty")
        val target = File(currentDir, name.trim())
        if (fileManager.exists(target.path)) throw IOException("${target.name} already exists")
        val created = when (type) {
            CreateType.FOLDER -> fileManager.mkdirs(target.path)
            CreateType.FILE -> fileManager.createNewFile(target.path)
        }
        if (!created) throw IOException("Could not create ${target.name}")
        if (type == CreateType.FILE && content.isNotEmpty()) fileManager.writeText(target.path, content)
        "Created ${target.name}"
    }

    /** Copies each document into the shown folder, under its display name. */
    fun importFiles(uris: List<Uri>) = operation {
        uris.forEach { uri ->
            val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                ?: throw IOException("Could not read $uri")
            fileManager.writeBytes(File(currentDir, displayName(uri)).path, bytes)
        }
        "Imported ${uris.size} file(s)"
    }

    /** Copies [file] into the document [uri] that the user picked. */
    fun exportFile(file: File, uri: Uri) = operation {
        val bytes = fileManager.readBytes(file.path)
        context.contentResolver.openOutputStream(uri)?.use { it.write(bytes) }
            ?: throw IOException("Could not write $uri")
        "Exported ${file.name}"
    }

    private fun displayName(uri: Uri): String =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment ?: throw IOException("No name for $uri")

    private fun deleteRecursively(path: String): Boolean {
        if (fileManager.isDirectory(path)) {
            fileManager.list(path).orEmpty().forEach { deleteRecursively(File(path, it).path) }
        }
        return fileManager.delete(path)
    }

    /**
     * Runs [block] after the ones before it, shows its message (an exception's as the error), and
     * lists the shown folder again.
     */
    private fun operation(block: () -> String?) {
        viewModelScope.launch(io) {
            _state.update { it.copy(isOperationInProgress = true, successMessage = null, errorMessage = null) }
            val result = runCatching(block)
            val dir = currentDir
            _files.value = fileManager.list(dir.path).orEmpty()
                .map { File(dir, it).let { file -> FileItem(file, isDirectory = fileManager.isDirectory(file.path)) } }
                .sortedWith(compareBy({ !it.isDirectory }, { it.name.lowercase() }))
            _state.update {
                it.copy(
                    isOperationInProgress = false,
                    successMessage = result.getOrNull(),
                    errorMessage = result.exceptionOrNull()?.let { e -> e.message ?: e.toString() },
                )
            }
        }
    }
}
