package com.garnolio.mmrl.ui.component.dialog.dsl.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garnolio.mmrl.ui.component.dialog.dsl.DialogContainerScope

@Composable
fun DialogContainerScope.Title(content: @Composable RowScope.() -> Unit) {
    ProvideTextStyle(MaterialTheme.typography.headlineSmall) {
        Row(modifier = Modifier.padding(bottom = 16.dp), content = content)
    }
}

@Composable
fun DialogContainerScope.Content(content: @Composable BoxScope.() -> Unit) {
    Box(modifier = Modifier.padding(bottom = 24.dp), content = content)
}

@Composable
fun DialogContainerScope.Buttons(content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        content = content,
    )
}
