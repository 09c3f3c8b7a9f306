/*
 * Defines the navigation destination that shows ConfigEditorScreen for one LocalModule, which
 * travels as a single mandatory route argument. Callers build a Direction by invoking the object
 * with either a module or a nav-args holder, and the module is serialized into the segment after
 * the base route. On arrival, argsFrom rebuilds the args from a Bundle or a SavedStateHandle, and
 * Content hands the module to the screen.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument

import com.garnolio.mmrl.platform.content.LocalModule
import com.garnolio.mmrl.wx.ui.screens.modules.screens.ConfigEditorScreen
import com.ramcosta.composedestinations.generated.navtype.localModuleNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

public object ConfigEditorScreenDestination : BaseRoute(), TypedDestinationSpec<ConfigEditorScreenDestinationNavArgs> {
    public override val baseRoute: String = "config_editor_screen"

    /**
     * The {module} placeholder must match the name declared in arguments and read in both argsFrom
     * methods; renaming only one of them breaks the lookup.
     */
    public override val route: String = "config_editor_screen" + "/{module}"

    public override operator fun invoke(navArgs: ConfigEditorScreenDestinationNavArgs): Direction = invoke(navArgs.module)

    /**
     * Example: a module that serializes to abc yields the direction config_editor_screen/abc,
     * which fills the single placeholder of route.
     */
    public operator fun invoke(module: LocalModule): Direction = Direction(baseRoute + "/${localModuleNavType.serializeValue(module)}")

    public override val arguments: List<NamedNavArgument>
        get() {
            return listOf(navArgument("module"){this.type=localModuleNavType})
        }

    @Composable
    public override fun DestinationScope<ConfigEditorScreenDestinationNavArgs>.Content() {
        ConfigEditorScreen(navArgs.module)
    }

    public override fun argsFrom(bundle: Bundle?): ConfigEditorScreenDestinationNavArgs {
        // Any null result ends in a RuntimeException; the argument has no default value to fall
        // back on.
        val moduleArg = localModuleNavType.safeGet(bundle, "module") ?: throw RuntimeException("'module' argument is mandatory, but was not present!")
        return ConfigEditorScreenDestinationNavArgs(moduleArg)
    }

    public override fun argsFrom(savedStateHandle: SavedStateHandle): ConfigEditorScreenDestinationNavArgs {
        val moduleArg = localModuleNavType.get(savedStateHandle, "module") ?: throw RuntimeException("'module' argument is mandatory, but was not present!")
        return ConfigEditorScreenDestinationNavArgs(moduleArg)
    }

    public override fun toString(): String = "ConfigEditorScreenDestination"
}
