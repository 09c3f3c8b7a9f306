/*
 * Lets a composable handle a destination's result with two plain callbacks: a canceled result
 * calls onCanceled, and a value calls onValue.
 */
package com.ramcosta.composedestinations.result

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
public fun <R> OpenResultRecipient<R>.onResult(onCanceled: () -> Unit = {}, onValue: (R) -> Unit) {
  // Keyed on both lambdas, so the same callback is kept across recompositions until one of them
  // changes.
  val callback = remember(onCanceled, onValue) {
    { result: NavResult<R> ->
      when (result) {
        NavResult.Canceled -> onCanceled()
        is NavResult.Value -> onValue(result.value)
      }
    }
  }

  onNavResult(callback)
}
