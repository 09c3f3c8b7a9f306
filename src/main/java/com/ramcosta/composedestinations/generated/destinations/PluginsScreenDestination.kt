/*
 * Defines the navigation destination for the plugins screen of one LocalModule. It follows the
 * same path as the file explorer destination, but under its own base route. Invoking it with a
 * module serializes the module into the path with localModuleNavType. On arrival, argsFrom reads
 * the module back from a Bundle or a SavedStateHandle, and Content hands it to PluginsScreen. Both
 * readers and the route template depend on the shared "module" key.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.garnolio.mmrl.platform.content.LocalModule
import com.garnolio.mmrl.wx.ui.screens.modules.screens.PluginsScreen
import com.ramcosta.composedestinations.generated.navtype.localModuleNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

object PluginsScreenDestination : BaseRoute(), TypedDestinationSpec<PluginsScreenDestinationNavArgs> {
  override val baseRoute: String = "plugins_screen"
  /**
   * The placeholder name has to match navArgument("module") and the keys used in argsFrom, or the
   * argument will not be found.
   */
  override val route: String = "$baseRoute/{module}"

  override fun invoke(navArgs: PluginsScreenDestinationNavArgs) = 
      invoke(navArgs.module)

  /**
   * For a given module this builds "plugins_screen/" followed by that module's serialized form.
   */
  operator fun invoke(module: LocalModule): Direction =
      Direction("$baseRoute/${localModuleNavType.serializeValue(module)}")

  override val arguments: List<NamedNavArgument> get() = listOf(
    navArgument("module") {
      type = localModuleNavType
    }
  )

  @Composable
  override fun DestinationScope<PluginsScreenDestinationNavArgs>.Content() {
    val navArgs = this.navArgs

    PluginsScreen(
      module = navArgs.module,
    )
  }

  /**
   * A null result from the nav type becomes a RuntimeException, because this destination cannot
   * open without a module.
   */
  override fun argsFrom(bundle: Bundle?): PluginsScreenDestinationNavArgs {
    val module = localModuleNavType.safeGet(bundle, "module")
        ?: throw RuntimeException("'module' argument is mandatory, but was not present!")

    return PluginsScreenDestinationNavArgs(
      module = module,
    )
  }

  /**
   * Uses the same key and the same failure rule as the Bundle version, so both sources of
   * arguments behave alike.
   */
  override fun argsFrom(savedStateHandle: SavedStateHandle): PluginsScreenDestinationNavArgs {
    val module = localModuleNavType.get(savedStateHandle, "module")
        ?: throw RuntimeException("'module' argument is mandatory, but was not present!")

    return PluginsScreenDestinationNavArgs(
      module = module,
    )
  }

  override fun toString(): String = "PluginsScreenDestination"
}
