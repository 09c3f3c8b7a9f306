/*
 * Registers the modules screen as a destination that takes no arguments, so its route equals its
 * base route. Invoking the object returns the object itself as the Direction to navigate to, and
 * Content renders ModulesScreen.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.garnolio.mmrl.wx.ui.screens.modules.ModulesScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object ModulesScreenDestination : BaseRoute(), DirectionDestinationSpec {
  override val baseRoute: String = "modules_screen"
  override val route: String = baseRoute

  operator fun invoke(): Direction = this

  @Composable
  override fun DestinationScope<Unit>.Content() {
    ModulesScreen()
  }

  override fun toString(): String = "ModulesScreenDestination"
}
