package com.garnolio.mmrl.wx.ui.screens.modules.screens.editor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.garnolio.mmrl.platform.Platform
import com.garnolio.mmrl.platform.content.LocalModule
import com.garnolio.mmrl.platform.readText
import com.garnolio.mmrl.platform.writeText
import com.garnolio.mmrl.ui.component.toolbar.Toolbar
import com.garnolio.mmrl.ui.component.toolbar.ToolbarTitle
import com.garnolio.mmrl.wx.util.LocalDestinationsNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import com.garnolio.mmrl.ui.R as ToolbarR

/**
 * Edits the text of the file at [path] (in [module]'s folder) through the platform's IFileManager;
 * the Save action writes it back.
 */
@Composable
fun FileEditorScreen(module: LocalModule, path: String) {
    val navigator = LocalDestinationsNavigator.current
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    var text by remember { mutableStateOf<String?>(null) }
    var error by remember { mutableStateOf<String?>(null) }

    LaunchedEffect(path) {
        withContext(Dispatchers.IO) {
            runCatching { Platform.fileManager.readText(path) }
        }.onSuccess { text = it }.onFailure { error = it.message ?: it.toString() }
    }

    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        topBar = {
            Toolbar(
                title = {
                    ToolbarTitle(text = { Text(File(path).name) }, description = { Text(module.name) })
                },
                navigationIcon = {
                    IconButton(onClick = { navigator.popBackStack() }) {
                        Icon(painterResource(ToolbarR.drawable.arrow_left), contentDescription = "Back")
                    }
                },
                actions = {
                    IconButton(
                        enabled = text != null,
                        onClick = {
                            val content = text ?: return@IconButton
                            scope.launch {
                                val result = withContext(Dispatchers.IO) {
                                    runCatching { Platform.fileManager.writeText(path, content) }
                                }
                                val message = result.exceptionOrNull()?.let { it.message ?: it.toString() } ?: "Saved"
                                snackbarHostState.showSnackbar(message)
                            }
                        },
                        content = ComposableSingletonsFileEditorScreenKt.saveIcon,
                    )
                },
            )
        }
    ) { innerPadding ->
        Box(Modifier.fillMaxSize().padding(innerPadding), contentAlignment = Alignment.Center) {
            val current = text
            when {
                error != null -> Text(error!!, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(16.dp))
                current == null -> CircularProgressIndicator()
                else -> OutlinedTextField(
                    value = current,
                    onValueChange = { text = it },
                    modifier = Modifier.fillMaxSize().padding(8.dp),
                    textStyle = MaterialTheme.typography.bodyMedium.copy(fontFamily = FontFamily.Monospace),
                )
            }
        }
    }
}
