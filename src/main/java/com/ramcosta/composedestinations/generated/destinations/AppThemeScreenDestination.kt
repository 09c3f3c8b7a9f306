/*
 * Describes the destination that shows AppThemeScreen and takes no arguments; its route equals its
 * base route, so no value is serialized.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.garnolio.mmrl.wx.ui.screens.settings.appTheme.AppThemeScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object AppThemeScreenDestination : BaseRoute(), DirectionDestinationSpec {

    override val baseRoute: String = "app_theme_screen"

    override val route = baseRoute

    /**
     * The destination object serves as its own Direction, since its route has no placeholders to
     * fill.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        AppThemeScreen()
    }

    override fun toString(): String {
        return "AppThemeScreenDestination"
    }
}
