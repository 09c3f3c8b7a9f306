/*
 * Hosts the app's navigation: one NavController backs DestinationsNavHost over the root graph, and
 * a navigator built from that same controller is offered to every screen through
 * LocalDestinationsNavigator.
 */
package com.garnolio.mmrl.wx.ui.activity

import android.os.Bundle
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.compose.rememberNavController
import com.garnolio.mmrl.wx.util.LocalDestinationsNavigator
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.generated.NavGraphs
import com.ramcosta.composedestinations.utils.rememberDestinationsNavigator

class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBaseContent {
            // Remembered so the controller and its back stack survive recomposition.
            val navController = rememberNavController()
            CompositionLocalProvider(
                LocalDestinationsNavigator provides navController.rememberDestinationsNavigator()
            ) {
                DestinationsNavHost(navGraph = NavGraphs.root, navController = navController)
            }
        }
    }
}
