/*
 * Holds a keyboard height and a visibility flag as a Moshi-serializable value.
 */
package com.garnolio.mmrl.webui.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WXKeyboardEventData(
    val height: Int,
    val visible: Boolean,
)
