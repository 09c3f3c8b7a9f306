/*
 * Copies each destination's navigation arguments into a SavedStateHandle under the same keys the
 * argument types read back: "module" through localModuleNavType and "path" through stringNavType.
 * A handle passed in is filled and returned as the same instance. With no handle passed, a new
 * empty one is used. The key strings must match the names used when reading the arguments, or the
 * values would be stored but never found.
 */
package com.ramcosta.composedestinations.generated.navargs

import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.generated.destinations.AdditionalConfigEditorScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.ConfigEditorScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.FileEditorScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.FileExplorerScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.PluginsScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.navtype.localModuleNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType

/**
 * apply returns the handle itself, so the result can be used directly. A value already under
 * "module" is replaced, since the nav type's put assigns by key.
 */
public fun AdditionalConfigEditorScreenDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle =
    SavedStateHandle()): SavedStateHandle = handle.apply {
  localModuleNavType.put(this, "module", module)
}

public fun ConfigEditorScreenDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle =
    SavedStateHandle()): SavedStateHandle = handle.apply {
  localModuleNavType.put(this, "module", module)
}

public fun PluginsScreenDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle =
    SavedStateHandle()): SavedStateHandle = handle.apply {
  localModuleNavType.put(this, "module", module)
}

public fun FileEditorScreenDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle =
    SavedStateHandle()): SavedStateHandle = handle.apply {
  localModuleNavType.put(this, "module", module)
  // FileEditor arguments are the only ones here with a second key, so path is stored as a plain
  // string beside the module.
  stringNavType.put(this, "path", path)
}

public fun FileExplorerScreenDestinationNavArgs.toSavedStateHandle(handle: SavedStateHandle =
    SavedStateHandle()): SavedStateHandle = handle.apply {
  localModuleNavType.put(this, "module", module)
}
