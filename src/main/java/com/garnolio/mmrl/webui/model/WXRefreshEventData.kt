/*
 * Moshi-serializable value of three boolean refresh flags, with its adapter generated from the
 * annotation.
 */
package com.garnolio.mmrl.webui.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WXRefreshEventData(
    val isRefreshing: Boolean,
    val isShown: Boolean,
    val isEnabled: Boolean,
)
