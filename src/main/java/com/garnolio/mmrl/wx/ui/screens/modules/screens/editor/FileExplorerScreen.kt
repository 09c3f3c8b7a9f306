package com.garnolio.mmrl.wx.ui.screens.modules.screens.editor

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import com.garnolio.mmrl.platform.content.LocalModule
import com.garnolio.mmrl.ui.component.listItem.dsl.ListScope
import com.garnolio.mmrl.wx.util.LocalDestinationsNavigator
import com.garnolio.mmrl.wx.util.hiltViewModel
import com.garnolio.mmrl.wx.viewmodel.FileExplorerViewModel
import com.garnolio.mmrl.wx.viewmodel.FileItem

/**
 * Browses the module's folder: the committed toolbar, rows, action button and texts joined over
 * [FileExplorerViewModel], with the dialog that creates a file or folder and the document launchers.
 */
@Composable
fun FileExplorerScreen(module: LocalModule, viewModel: FileExplorerViewModel = hiltViewModel()) {
    val navigator = LocalDestinationsNavigator.current
    LaunchedEffect(module) { viewModel.setModule(module) }
    val state = viewModel.state.collectAsState()
    val items = viewModel.files.collectAsState().value
    val isSelectionMode = remember { mutableStateOf(false) }
    val selectedFiles = remember { mutableStateOf(emptySet<FileItem>()) }
    val isFabExpanded = remember { mutableStateOf(false) }
    val createDialogType = remember { mutableStateOf<CreateType?>(null) }
    val showCreateDialog = remember { mutableStateOf(false) }

    val importFileLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.importFiles(listOf(it)) }
    }
    val importMultipleFilesLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            if (uris.isNotEmpty()) viewModel.importFiles(uris)
        }
    val exportFileLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("*/*")) { uri ->
        val file = selectedFiles.value.firstOrNull()
        if (uri != null && file != null) {
            viewModel.exportFile(file.file, uri)
            selectedFiles.value = emptySet()
            isSelectionMode.value = false
        }
    }

    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            FileExplorerToolbar(
                scrollBehavior = scrollBehavior,
                module = module,
                isSelectionMode = isSelectionMode,
                selectedFiles = selectedFiles,
                state = state,
                viewModel = viewModel,
                backClick = {
                    if (isSelectionMode.value) {
                        selectedFiles.value = emptySet()
                        isSelectionMode.value = false
                    } else {
                        navigator.popBackStack()
                    }
                },
                exportFileLauncher = exportFileLauncher,
            )
        },
        floatingActionButton = {
            FileExplorerFabContent(
                isSelectionMode, isFabExpanded, createDialogType, showCreateDialog,
                importFileLauncher, importMultipleFilesLauncher, state
            )()
        }
    ) { innerPadding ->
        Column(Modifier.fillMaxSize().padding(innerPadding)) {
            state.value.successMessage?.let {
                MessageCard(MaterialTheme.colorScheme.primaryContainer) { FileExplorerSuccessText(it)(this) }
            }
            state.value.errorMessage?.let {
                MessageCard(MaterialTheme.colorScheme.errorContainer) { FileExplorerErrorText(it)(this) }
            }
            val itemContent = FileExplorerItemContent(
                items, ListScope, selectedFiles, isSelectionMode, viewModel, navigator, module
            )
            val itemKey = FileExplorerItemsKey({ it.file.path }, items)
            LazyColumn(Modifier.fillMaxSize()) {
                items(
                    count = items.size,
                    key = { itemKey(it)!! },
                    contentType = FileExplorerItemsContentType(FileExplorerItemsNullContentType, items),
                ) { index -> itemContent(this, index) }
            }
        }
    }

    val type = createDialogType.value
    if (showCreateDialog.value && type != null) {
        CreateDialog(type, onDismiss = { showCreateDialog.value = false }) { name, content ->
            showCreateDialog.value = false
            viewModel.create(type, name, content)
        }
    }
}

@Composable
private fun MessageCard(color: Color, content: @Composable ColumnScope.() -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        colors = CardDefaults.cardColors(containerColor = color),
        content = content,
    )
}

@Composable
private fun CreateDialog(type: CreateType, onDismiss: () -> Unit, onCreate: (String, String) -> Unit) {
    val name = remember { mutableStateOf("") }
    val content = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(if (type == CreateType.FILE) "New file" else "New folder") },
        text = {
            Column {
                OutlinedTextField(
                    value = name.value,
                    onValueChange = { name.value = it },
                    label = { FileNameLabel(type == CreateType.FILE) },
                    singleLine = true,
                )
                if (type == CreateType.FILE) {
                    OutlinedTextField(
                        value = content.value,
                        onValueChange = { content.value = it },
                        label = ComposableSingletonsFileExplorerScreenKt.contentLabel,
                        minLines = 3,
                    )
                }
            }
        },
        confirmButton = {
            TextButton(onClick = { onCreate(name.value, content.value) }, content = ComposableSingletonsFileExplorerScreenKt.createText)
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = ComposableSingletonsFileExplorerScreenKt.cancelText)
        },
    )
}
