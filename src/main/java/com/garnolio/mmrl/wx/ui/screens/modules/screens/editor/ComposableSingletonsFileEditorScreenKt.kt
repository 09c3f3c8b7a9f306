/*
 * Holds one shared composable lambda that draws the floppy-disk drawable as an icon whose
 * accessibility description is "Save", so it can be reused as an icon slot.
 */
package com.garnolio.mmrl.wx.ui.screens.modules.screens.editor

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.garnolio.mmrl.wx.R

object ComposableSingletonsFileEditorScreenKt {
    @JvmField
    val saveIcon: @Composable () -> Unit =
            {
                Icon(
                    painter = painterResource(id = R.drawable.device_floppy),
                    contentDescription = "Save"
                )
            }
}
