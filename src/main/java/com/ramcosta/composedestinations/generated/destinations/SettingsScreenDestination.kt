/*
 * Registers the settings screen as a navigation destination that takes no arguments. Its route is
 * a fixed string, Content draws SettingsScreen, and because the object is itself a Direction,
 * calling it gives the target to navigate to.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.garnolio.mmrl.wx.ui.screens.settings.SettingsScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public object SettingsScreenDestination : DirectionDestinationSpec, BaseRoute() {
  override val baseRoute: String = "settings_screen"

  // Must come after baseRoute so it reads the initialized value.
  override val route: String = baseRoute

  @Composable
  override fun DestinationScope<Unit>.Content(): Unit =
      SettingsScreen()

  /**
   * Returns the object itself, so SettingsScreenDestination() can be passed wherever a Direction
   * is expected.
   */
  public operator fun invoke(): Direction = this

  override fun toString(): String = "SettingsScreenDestination"
}
