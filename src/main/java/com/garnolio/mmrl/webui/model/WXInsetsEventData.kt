/*
 * Carries four integer inset edges as a Moshi-serializable value, with extension helpers that copy
 * each side from an AndroidX Insets or a HybridWebUIInsets.
 */
package com.garnolio.mmrl.webui.model

import androidx.core.graphics.Insets
import com.garnolio.mmrl.hybridwebui.HybridWebUIInsets
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WXInsetsEventData(
  val top: Int,
  val bottom: Int,
  val left: Int,
  val right: Int,
) {
  companion object {
    fun Insets.toEventData() = WXInsetsEventData(
      top = top,
      bottom = bottom,
      left = left,
      right = right,
    )

    /**
     * Both helpers copy sides one-to-one by name, with no scaling or clamping.
     */
    fun HybridWebUIInsets.toEventData() = WXInsetsEventData(
      top = top,
      bottom = bottom,
      left = left,
      right = right,
    )
  }
}
