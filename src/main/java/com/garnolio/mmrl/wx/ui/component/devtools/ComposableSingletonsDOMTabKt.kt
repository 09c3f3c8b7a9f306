/*
 * Supplies reusable composable lambdas: a 16dp refresh icon tinted with onSurface, and four text
 * labels for cancelling, removing and applying. Each is a single object field, so every access
 * yields the same instance.
 */
package com.garnolio.mmrl.wx.ui.component.devtools

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garnolio.mmrl.webui.R

@Suppress("FunctionName", "ktlint:standard:function-naming")
object ComposableSingletonsDOMTabKt {

    /**
     * The refresh drawable is resolved from the webui module's R, not the wx R that the console
     * icons use.
     */
    @JvmField
    val refreshIcon: @Composable (() -> Unit) =
        { Icon(painterResource(R.drawable.refresh), contentDescription = "Refresh DOM", modifier = Modifier.size(16.dp), tint = MaterialTheme.colorScheme.onSurface) }

    /**
     * The RowScope receiver lets these fit slots that expect row content, such as button bodies.
     * cancelRemoveText and cancelEditText render the same text but are separate instances.
     */
    @JvmField
    val cancelRemoveText: @Composable (RowScope.() -> Unit) =
        { Text("Cancel") }

    /**
     * Only this label sets a colour, the theme's error colour. The other three use Text's default
     * colour.
     */
    @JvmField
    val removeText: @Composable (RowScope.() -> Unit) =
        { Text("Remove", color = MaterialTheme.colorScheme.error) }

    @JvmField
    val cancelEditText: @Composable (RowScope.() -> Unit) =
        { Text("Cancel") }

    @JvmField
    val applyText: @Composable (RowScope.() -> Unit) =
        { Text("Apply") }
}
