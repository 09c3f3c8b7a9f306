package com.garnolio.mmrl.wx.ui.screens.modules.screens.editor

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import com.garnolio.mmrl.wx.R

/**
 * The unchecked cast is needed because composableLambdaInstance's result is cast back to a plain
 * Function2.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$FileEditorScreenKt` {
    /**
     * Kept in an object so every composition reuses this one lambda, which captures no state.
     */
    internal val `lambda_1`: Function2<Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(
            -62124066, false,
            @Composable {
                Icon(
                    painter = painterResource(id = R.drawable.device_floppy),
                    contentDescription = "Save"
                )
            }
        ) as Function2<Composer, Int, Unit>
}
