/*
 * Holds reusable composable lambdas for console icons. The clear icon is a 16dp vector tinted with
 * the theme's onSurface colour. The error, warning, log, tip and debug icons are 13dp images
 * loaded from drawable resources. Each lambda is stored once in an object field, so every read
 * returns the same instance.
 */
package com.garnolio.mmrl.wx.ui.component.devtools

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garnolio.mmrl.wx.R

@Suppress("FunctionName", "ktlint:standard:function-naming")
object ComposableSingletonsConsoleTabKt {

    /**
     * Only this icon sets a content description and an explicit tint. The five 13dp icons pass
     * null, which marks them as decorative, and they use Icon's default tint.
     */
    @JvmField
    val clearIcon: @Composable (() -> Unit) =
        { Icon(
            imageVector = Icons.Default.Clear,
            contentDescription = "Clear console",
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colorScheme.onSurface
        ) }

    /**
     * The drawables for the 13dp icons come from the wx module's R, while the DOM tab's refresh
     * icon uses webui's R.
     */
    @JvmField
    val errorIcon: @Composable (() -> Unit) =
        { Icon(painterResource(R.drawable.exclamation_circle), null, Modifier.size(13.dp)) }

    @JvmField
    val warningIcon: @Composable (() -> Unit) =
        { Icon(painterResource(R.drawable.alert_triangle_filled), null, Modifier.size(13.dp)) }

    @JvmField
    val logIcon: @Composable (() -> Unit) =
        { Icon(painterResource(R.drawable.info_circle), null, Modifier.size(13.dp)) }

    @JvmField
    val tipIcon: @Composable (() -> Unit) =
        { Icon(painterResource(R.drawable.bulb), null, Modifier.size(13.dp)) }

    @JvmField
    val debugIcon: @Composable (() -> Unit) =
        { Icon(painterResource(R.drawable.bug), null, Modifier.size(13.dp)) }
}
