/*
 * Defines an argument-free destination that shows DeveloperScreen; its route is fixed and equal to
 * the base route, so the object itself serves as its Direction.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable

import com.garnolio.mmrl.wx.ui.screens.settings.DeveloperScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public object DeveloperScreenDestination : BaseRoute(), DirectionDestinationSpec {
    public override val baseRoute: String = "developer_screen"

    public override val route: String = "developer_screen"

    /**
     * Returns the object itself, which compiles because the spec is already a Direction and has no
     * arguments to fill in.
     */
    public operator fun invoke(): Direction = this

    @Composable
    public override fun DestinationScope<Unit>.Content() {
        DeveloperScreen()
    }

    public override fun toString(): String = "DeveloperScreenDestination"
}
