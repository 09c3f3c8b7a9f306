/*
 * Describes the destination that shows BehaviorScreen; it carries no arguments, so its route is
 * just behavior_screen.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.garnolio.mmrl.wx.ui.screens.settings.BehaviorScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object BehaviorScreenDestination : BaseRoute(), DirectionDestinationSpec {

    override val baseRoute: String = "behavior_screen"

    override val route = baseRoute

    /**
     * Returns the object itself as the Direction, because there is no route segment to build from
     * arguments.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        BehaviorScreen()
    }

    override fun toString(): String {
        return "BehaviorScreenDestination"
    }
}
