/*
 * Registers the licenses screen as a destination that takes no arguments, so its route is just its
 * base route. Invoking the object returns the object itself as the Direction, and Content shows
 * LicensesScreen with no parameters.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.garnolio.mmrl.wx.ui.screens.settings.LicensesScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object LicensesScreenDestination : BaseRoute(), DirectionDestinationSpec {
  override val baseRoute: String = "licenses_screen"
  override val route: String = baseRoute

  operator fun invoke(): Direction = this

  @Composable
  override fun DestinationScope<Unit>.Content() {
    LicensesScreen()
  }

  override fun toString(): String = "LicensesScreenDestination"
}
