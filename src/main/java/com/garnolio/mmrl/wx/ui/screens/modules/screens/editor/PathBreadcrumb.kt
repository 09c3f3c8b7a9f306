package com.garnolio.mmrl.wx.ui.screens.modules.screens.editor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garnolio.mmrl.wx.R

/**
 * The shown folder's path within the module's folder ("/" first), one tappable part per folder;
 * a tap opens that folder.
 */
@Composable
fun PathBreadcrumb(currentPath: String, onPathClick: (String) -> Unit) {
    val parts = currentPath.split('/').filter { it.isNotEmpty() }
    Row(Modifier.horizontalScroll(rememberScrollState()), verticalAlignment = Alignment.CenterVertically) {
        Text("/", Modifier.clickable { onPathClick("") })
        parts.forEachIndexed { index, part ->
            Icon(painterResource(R.drawable.chevron_right), contentDescription = null, Modifier.size(14.dp))
            Text(part, Modifier.clickable { onPathClick(parts.take(index + 1).joinToString("/")) })
        }
    }
}
