/*
 * Holds the module and file path the file editor destination carries.
 */
package com.ramcosta.composedestinations.generated.destinations

import com.garnolio.mmrl.platform.content.LocalModule

public data class FileEditorScreenDestinationNavArgs(
    public val module: LocalModule,
    public val path: String,
)
