/*
 * Holds the one module argument that the config editor destination carries.
 */
package com.ramcosta.composedestinations.generated.destinations

import com.garnolio.mmrl.platform.content.LocalModule

public data class ConfigEditorScreenDestinationNavArgs(
    public val module: LocalModule,
)
