/*
 * Defines the navigation destination that opens the file explorer screen for one LocalModule.
 * Callers build a Direction by invoking the object with a module, and that module is serialized
 * into the route path. The navigation library matches the path against the route template and
 * recovers the argument through argsFrom, from a Bundle or a SavedStateHandle. Content then passes
 * that module to FileExplorerScreen.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.garnolio.mmrl.platform.content.LocalModule
import com.garnolio.mmrl.wx.ui.screens.modules.screens.editor.FileExplorerScreen
import com.ramcosta.composedestinations.generated.navtype.localModuleNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

object FileExplorerScreenDestination : BaseRoute(), TypedDestinationSpec<FileExplorerScreenDestinationNavArgs> {
  override val baseRoute: String = "file_explorer_screen"
  /**
   * The {module} placeholder, the navArgument name and the keys read in argsFrom all use "module",
   * so they must change together.
   */
  override val route: String = "$baseRoute/{module}"

  override fun invoke(navArgs: FileExplorerScreenDestinationNavArgs) = 
      invoke(navArgs.module)

  /**
   * The serialized module is appended to the base route, giving "file_explorer_screen/" followed
   * by that text.
   */
  operator fun invoke(module: LocalModule): Direction =
      Direction("$baseRoute/${localModuleNavType.serializeValue(module)}")

  override val arguments: List<NamedNavArgument> get() = listOf(
    navArgument("module") {
      type = localModuleNavType
    }
  )

  @Composable
  override fun DestinationScope<FileExplorerScreenDestinationNavArgs>.Content() {
    val navArgs = this.navArgs

    FileExplorerScreen(
      module = navArgs.module,
    )
  }

  /**
   * If the nav type yields null, this throws rather than building args, because the module
   * argument has no default.
   */
  override fun argsFrom(bundle: Bundle?): FileExplorerScreenDestinationNavArgs {
    val module = localModuleNavType.safeGet(bundle, "module")
        ?: throw RuntimeException("'module' argument is mandatory, but was not present!")

    return FileExplorerScreenDestinationNavArgs(
      module = module,
    )
  }

  override fun argsFrom(savedStateHandle: SavedStateHandle): FileExplorerScreenDestinationNavArgs {
    val module = localModuleNavType.get(savedStateHandle, "module")
        ?: throw RuntimeException("'module' argument is mandatory, but was not present!")

    return FileExplorerScreenDestinationNavArgs(
      module = module,
    )
  }

  override fun toString(): String = "FileExplorerScreenDestination"
}
