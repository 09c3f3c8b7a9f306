/*
 * Holds the single required LocalModule argument for the additional config editor destination.
 */
package com.ramcosta.composedestinations.generated.destinations

import com.garnolio.mmrl.platform.content.LocalModule

data class AdditionalConfigEditorScreenDestinationNavArgs(
    val module: LocalModule
)
