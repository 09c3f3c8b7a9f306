/*
 * Opens the config editor for the module named by the launching intent, or shows a missing-id
 * message when the intent names none. The module is looked up once in onCreate, before the content
 * is set, and the composition only branches on that value.
 */
package com.garnolio.mmrl.wx.ui.activity.modconf

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garnolio.mmrl.wx.R
import com.garnolio.mmrl.wx.ui.activity.webui.intentModule
import com.garnolio.mmrl.wx.ui.screens.modules.screens.ConfigEditorScreen

/**
 * The WebUI config editor of the module whose id the intent gives (extra MOD_ID).
 */
class ModConfActivity : Hilt_ModConfActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val module = intentModule()
        setBaseContent {
            // A null from intentModule leads to the other branch, which shows only the
            // missing_mod_id text, centered on the screen.
            if (module != null) {
                ConfigEditorScreen(module)
            } else {
                Surface {
                    Box(Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.Center) {
                        Text(stringResource(R.string.missing_mod_id))
                    }
                }
            }
        }
    }
}
