package com.garnolio.mmrl.wx.ui.screens.modules.screens.editor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import com.garnolio.mmrl.wx.R

/**
 * Each value below is built once and shared by every composition, and each is cast to Function2 or
 * Function3, hence the suppression.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$FileExplorerScreenKt` {
    internal val `lambda_1`: Function2<Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(
            153746041, false,
            @Composable {
                Icon(
                    painter = painterResource(id = R.drawable.upload),
                    contentDescription = "Export file"
                )
            }
        ) as Function2<Composer, Int, Unit>

    /**
     * Tinted with the theme's error color, unlike the other icons here, to mark the delete action.
     */
    internal val `lambda_2`: Function2<Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(
            373023838, false,
            @Composable {
                Icon(
                    painter = painterResource(
                        id = R.drawable.trash,
                    ),
                    contentDescription = "Delete selected",
                    tint = MaterialTheme.colorScheme.error
                )
            }
        ) as Function2<Composer, Int, Unit>

    internal val `lambda_3`: Function2<Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(
            -1533557465, false,
            @Composable {
                Icon(
                    painter = painterResource(
                        id = com.garnolio.mmrl.webui.R.drawable.refresh,
                    ),
                    contentDescription = "Refresh"
                )
            }
        ) as Function2<Composer, Int, Unit>

    /**
     * Function3 because this slot passes a RowScope; the text ignores it, as does lambda_5.
     */
    internal val `lambda_4`: Function3<RowScope, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(
            1608183424, false,
            @Composable { _: RowScope ->
                Text(text = "Create")
            }
        ) as Function3<RowScope, Composer, Int, Unit>

    internal val `lambda_5`: Function3<RowScope, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(
            -2019401982, false,
            @Composable { _: RowScope ->
                Text(text = "Cancel")
            }
        ) as Function3<RowScope, Composer, Int, Unit>

    /**
     * This slot takes no RowScope, so it stays a plain Function2.
     */
    internal val `lambda_6`: Function2<Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(
            2121902707, false,
            @Composable {
                Text(text = "Content (optional)")
            }
        ) as Function2<Composer, Int, Unit>
}
