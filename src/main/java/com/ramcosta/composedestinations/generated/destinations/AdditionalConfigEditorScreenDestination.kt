/*
 * Describes the navigation destination that shows AdditionalConfigEditorScreen for one
 * LocalModule. The module travels as a route segment. invoke serializes it with localModuleNavType
 * into the {module} slot, and arguments declares that slot with the same type. argsFrom reads the
 * value back from a Bundle or SavedStateHandle into
 * AdditionalConfigEditorScreenDestinationNavArgs, which Content passes on to the screen.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.garnolio.mmrl.platform.content.LocalModule
import com.garnolio.mmrl.wx.ui.screens.modules.screens.AdditionalConfigEditorScreen
import com.ramcosta.composedestinations.generated.navtype.localModuleNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

object AdditionalConfigEditorScreenDestination : BaseRoute(), TypedDestinationSpec<AdditionalConfigEditorScreenDestinationNavArgs> {

    override val baseRoute: String = "additional_config_editor_screen"

    /**
     * The {module} placeholder must keep the same name used in arguments and argsFrom, or the
     * value is not found when it is read back.
     */
    override val route = "$baseRoute/{module}"

    /**
     * The module argument is required: when safeGet yields null, construction stops with a
     * RuntimeException instead of passing a missing module on.
     */
    override fun argsFrom(bundle: Bundle?): AdditionalConfigEditorScreenDestinationNavArgs {
        return AdditionalConfigEditorScreenDestinationNavArgs(
            module = localModuleNavType.safeGet(bundle, "module")
                ?: throw RuntimeException("'module' argument is mandatory, but was not present!"),
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): AdditionalConfigEditorScreenDestinationNavArgs {
        return AdditionalConfigEditorScreenDestinationNavArgs(
            module = localModuleNavType.get(savedStateHandle, "module")
                ?: throw RuntimeException("'module' argument is mandatory, but was not present!"),
        )
    }

    override operator fun invoke(navArgs: AdditionalConfigEditorScreenDestinationNavArgs): Direction {
        return invoke(
            module = navArgs.module,
        )
    }

    /**
     * Builds a concrete route, for example additional_config_editor_screen/ followed by the
     * serialized module. The same nav type decodes that segment again in argsFrom.
     */
    operator fun invoke(module: LocalModule): Direction {
        return Direction(
            route = "$baseRoute/${localModuleNavType.serializeValue(module)}"
        )
    }

    override val arguments: List<NamedNavArgument>
        get() {
            return listOf(
                navArgument(
                    name = "module",
                    builder = {
                        type = localModuleNavType
                    }
                ),
            )
        }

    @Composable
    override fun DestinationScope<AdditionalConfigEditorScreenDestinationNavArgs>.Content() {
        AdditionalConfigEditorScreen(
            module = navArgs.module,
        )
    }

    override fun toString(): String {
        return "AdditionalConfigEditorScreenDestination"
    }
}
