/*
 * Declares the root navigation graph: its route name, the eleven destinations it holds, the
 * Modules screen as where it starts, and moves between screens with no animation. Everything is
 * fixed at the object's creation, and toString gives the graph's route.
 */
package com.ramcosta.composedestinations.generated

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import com.ramcosta.composedestinations.animations.NavHostAnimatedDestinationStyle
import com.ramcosta.composedestinations.generated.destinations.AdditionalConfigEditorScreenDestination
import com.ramcosta.composedestinations.generated.destinations.AppThemeScreenDestination
import com.ramcosta.composedestinations.generated.destinations.BehaviorScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ConfigEditorScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DeveloperScreenDestination
import com.ramcosta.composedestinations.generated.destinations.FileEditorScreenDestination
import com.ramcosta.composedestinations.generated.destinations.FileExplorerScreenDestination
import com.ramcosta.composedestinations.generated.destinations.LicensesScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ModulesScreenDestination
import com.ramcosta.composedestinations.generated.destinations.PluginsScreenDestination
import com.ramcosta.composedestinations.generated.destinations.SettingsScreenDestination
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionNavHostGraphSpec
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * The app's navigation graphs, written by hand in the form the code generator gives them.
 */
object NavGraphs {
    val root = object : DirectionNavHostGraphSpec {
        override val route: String = "root"
        override val startRoute = ModulesScreenDestination
        // Each destination the graph is to host must be listed here; the order of the list does
        // not choose the first screen, startRoute and defaultStartDirection do.
        override val destinations: List<TypedDestinationSpec<*>> = listOf(
            ModulesScreenDestination,
            SettingsScreenDestination,
            AppThemeScreenDestination,
            BehaviorScreenDestination,
            DeveloperScreenDestination,
            LicensesScreenDestination,
            ConfigEditorScreenDestination,
            AdditionalConfigEditorScreenDestination,
            PluginsScreenDestination,
            FileExplorerScreenDestination,
            FileEditorScreenDestination,
        )
        // Names the same Modules destination as startRoute; the two have to change together when
        // the first screen changes.
        override val defaultStartDirection: Direction = ModulesScreenDestination
        // Enter and exit transitions both give None, so screens of this graph appear and leave
        // without animation.
        override val defaultTransitions = object : NavHostAnimatedDestinationStyle() {
            override val enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
                { EnterTransition.None }
            override val exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
                { ExitTransition.None }
        }

        // Prints the route name instead of the anonymous class's name.
        override fun toString(): String = "root"
    }
}
