package com.garnolio.mmrl.wx.util

import androidx.compose.runtime.staticCompositionLocalOf
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * The navigator of the app's nav host, for screens that the destinations call without one.
 */
val LocalDestinationsNavigator = staticCompositionLocalOf<DestinationsNavigator> {
    error("No DestinationsNavigator provided")
}
