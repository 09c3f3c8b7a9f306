/*
 * Sealed marker interface implemented by the JSON value wrapper types.
 */
package com.garnolio.mmrl.platform.file.config

sealed interface JSONCollection
