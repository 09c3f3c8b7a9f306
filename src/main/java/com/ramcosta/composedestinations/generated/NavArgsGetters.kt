/*
 * Turns a navigation arguments class into the destination that owns it, and lets that destination
 * rebuild the arguments object. The reified extensions on SavedStateHandle and NavBackStackEntry
 * pass T::class.java to the overloads that take a class. Those overloads call
 * destinationWithArgsType to pick the destination, then call its argsFrom on the given container
 * and cast the result to T. A class with no entry in the lookup ends in an IllegalStateException
 * instead of a null result.
 */
package com.ramcosta.composedestinations.generated

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import com.ramcosta.composedestinations.generated.destinations.AdditionalConfigEditorScreenDestination
import com.ramcosta.composedestinations.generated.destinations.AdditionalConfigEditorScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.ConfigEditorScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ConfigEditorScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.FileEditorScreenDestination
import com.ramcosta.composedestinations.generated.destinations.FileEditorScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.FileExplorerScreenDestination
import com.ramcosta.composedestinations.generated.destinations.FileExplorerScreenDestinationNavArgs
import com.ramcosta.composedestinations.generated.destinations.PluginsScreenDestination
import com.ramcosta.composedestinations.generated.destinations.PluginsScreenDestinationNavArgs
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * Extracts a [T] from a [SavedStateHandle] previously filled by the Navigation Component.
 */
@Suppress("UNCHECKED_CAST")
public inline fun <reified T : Any> SavedStateHandle.navArgs(): T =
    navArgs(T::class.java, this)

/**
 * Extracts a [T] from a [NavBackStackEntry] previously filled by the Navigation Component.
 */
@Suppress("UNCHECKED_CAST")
public inline fun <reified T : Any> NavBackStackEntry.navArgs(): T =
    navArgs(T::class.java, this)

/**
 * Extracts a [T] from a [NavBackStackEntry] previously filled by the Navigation Component.
 */
public fun <T : Any> navArgs(argsClass: Class<T>, argsContainer: NavBackStackEntry): T =
    destinationWithArgsType(argsClass).argsFrom(argsContainer) as T

/**
 * Extracts a [T] from a [SavedStateHandle] previously filled by the Navigation Component.
 */
@Suppress("UNCHECKED_CAST")
public fun <T : Any> navArgs(argsClass: Class<T>, argsContainer: SavedStateHandle): T =
    destinationWithArgsType(argsClass).argsFrom(argsContainer) as T

/**
 * Maps each arguments class to its one destination object. The return type is
 * TypedDestinationSpec<*>, so callers must cast what argsFrom returns. Adding a destination that
 * takes arguments needs a matching branch here, or lookups for its class throw.
 */
private fun <T : Any> destinationWithArgsType(argsClass: Class<T>): TypedDestinationSpec<*> {
    // Branches compare Class objects by equality, so only the exact listed class matches. For
    // example, PluginsScreenDestinationNavArgs::class.java returns PluginsScreenDestination, while
    // any other class falls to else.
    return when (argsClass) {
        AdditionalConfigEditorScreenDestinationNavArgs::class.java -> AdditionalConfigEditorScreenDestination
        ConfigEditorScreenDestinationNavArgs::class.java -> ConfigEditorScreenDestination
        PluginsScreenDestinationNavArgs::class.java -> PluginsScreenDestination
        FileEditorScreenDestinationNavArgs::class.java -> FileEditorScreenDestination
        FileExplorerScreenDestinationNavArgs::class.java -> FileExplorerScreenDestination
        else -> throw IllegalStateException("Class $argsClass is not a destination arguments class known by this module!")
    }
}
