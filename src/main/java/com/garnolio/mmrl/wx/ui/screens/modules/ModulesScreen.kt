package com.garnolio.mmrl.wx.ui.screens.modules

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garnolio.mmrl.platform.content.LocalModule
import com.garnolio.mmrl.ui.component.toolbar.Toolbar
import com.garnolio.mmrl.wx.R
import com.garnolio.mmrl.wx.ui.activity.webui.WebUIActivity
import com.garnolio.mmrl.wx.util.LocalDestinationsNavigator
import com.garnolio.mmrl.wx.util.hiltViewModel
import com.garnolio.mmrl.wx.viewmodel.ModulesViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@Composable
fun ModulesScreen(viewModel: ModulesViewModel = hiltViewModel()) {
    val modules by viewModel.modules.collectAsStateWithLifecycle()

    Scaffold(
        topBar = {
            Toolbar(
                title = { Text(stringResource(R.string.modules)) },
            )
        }
    ) { innerPadding ->
        val list = modules
        when {
            list == null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }

            list.isEmpty() -> Box(
                Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                contentAlignment = Alignment.Center
            ) {
                Text(stringResource(R.string.modules_empty))
            }

            else -> LazyColumn(
                contentPadding = PaddingValues(
                    start = 16.dp,
                    end = 16.dp,
                    top = innerPadding.calculateTopPadding() + 8.dp,
                    bottom = innerPadding.calculateBottomPadding() + 8.dp,
                ),
            ) {
                items(list, key = { it.id.id }) { module ->
                    ModuleItem(module, viewModel)
                }
            }
        }
    }
}

@Composable
private fun ModuleItem(module: LocalModule, viewModel: ModulesViewModel) {
    val navigator = LocalDestinationsNavigator.current

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(module.name, style = MaterialTheme.typography.titleMedium)
            Text(
                "${module.version} · ${stringResource(R.string.author)}: ${module.author}",
                style = MaterialTheme.typography.bodySmall,
            )
            Text(module.description, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(top = 8.dp))
            FlowRow(modifier = Modifier.padding(top = 8.dp)) {
                val context = LocalContext.current
                val scope = rememberCoroutineScope()
                TextButton(onClick = {
                    scope.launch {
                        val engine = viewModel.userPreferencesRepository.data.first().webUIEngine
                        context.startActivity(WebUIActivity.intent(context, module.id, engine))
                    }
                }) { Text(stringResource(R.string.webui)) }
            }
        }
    }
}
