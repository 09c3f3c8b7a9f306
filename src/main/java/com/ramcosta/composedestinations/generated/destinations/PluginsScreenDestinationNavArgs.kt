/*
 * Holds the one module argument that the plugins destination requires.
 */
package com.ramcosta.composedestinations.generated.destinations

import com.garnolio.mmrl.platform.content.LocalModule

data class PluginsScreenDestinationNavArgs(
  val module: LocalModule
)
