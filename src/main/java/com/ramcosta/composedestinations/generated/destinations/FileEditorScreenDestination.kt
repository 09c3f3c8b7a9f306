/*
 * Defines the destination that opens FileEditorScreen for a LocalModule and a file path, both
 * mandatory route arguments in that order. Invoking the object serializes the module with its own
 * nav type and the path with the string nav type into two route segments. argsFrom reads them back
 * by the same names from a Bundle or a SavedStateHandle and throws if either is missing. Content
 * unpacks the args and passes both to the screen.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument

import com.garnolio.mmrl.platform.content.LocalModule
import com.garnolio.mmrl.wx.ui.screens.modules.screens.editor.FileEditorScreen
import com.ramcosta.composedestinations.generated.navtype.localModuleNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

public object FileEditorScreenDestination : BaseRoute(), TypedDestinationSpec<FileEditorScreenDestinationNavArgs> {
    public override val baseRoute: String = "file_editor_screen"

    /**
     * The placeholder order here must match the order in which invoke appends values, or the
     * module and path would land in the wrong placeholders.
     */
    public override val route: String = "file_editor_screen" + "/{module}" + "/{path}"

    public override operator fun invoke(navArgs: FileEditorScreenDestinationNavArgs): Direction = invoke(navArgs.module,
            navArgs.path)

    /**
     * Unlike localModuleNavType, stringNavType receives the argument name along with the value.
     * Example: a module serialized as m and a path serialized as p give file_editor_screen/m/p.
     */
    public operator fun invoke(module: LocalModule, path: String): Direction = Direction(baseRoute + "/${localModuleNavType.serializeValue(module)}" + "/${stringNavType.serializeValue("path", path)}")

    public override val arguments: List<NamedNavArgument>
        get() {
            return listOf(
                    navArgument("module"){this.type=localModuleNavType}, 
                    navArgument("path"){this.type=stringNavType}
                    )
        }

    @Composable
    public override fun DestinationScope<FileEditorScreenDestinationNavArgs>.Content() {
        val navArgs = this.navArgs
        FileEditorScreen(navArgs.module, navArgs.path)
    }

    public override fun argsFrom(bundle: Bundle?): FileEditorScreenDestinationNavArgs {
        val moduleArg = localModuleNavType.safeGet(bundle, "module") ?: throw RuntimeException("'module' argument is mandatory, but was not present!")
        // The module is checked first, so when both values are missing the error names the module.
        val pathArg = stringNavType.safeGet(bundle, "path") ?: throw RuntimeException("'path' argument is mandatory, but was not present!")
        return FileEditorScreenDestinationNavArgs(moduleArg, pathArg)
    }

    public override fun argsFrom(savedStateHandle: SavedStateHandle): FileEditorScreenDestinationNavArgs {
        val moduleArg = localModuleNavType.get(savedStateHandle, "module") ?: throw RuntimeException("'module' argument is mandatory, but was not present!")
        val pathArg = stringNavType.get(savedStateHandle, "path") ?: throw RuntimeException("'path' argument is mandatory, but was not present!")
        return FileEditorScreenDestinationNavArgs(moduleArg, pathArg)
    }

    public override fun toString(): String = "FileEditorScreenDestination"
}
