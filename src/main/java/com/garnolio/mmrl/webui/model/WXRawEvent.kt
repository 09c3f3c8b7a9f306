/*
 * Pairs an event type string with an optional untyped payload that defaults to null.
 */
package com.garnolio.mmrl.webui.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WXRawEvent(
    val type: String,
    val data: Any? = null,
)
