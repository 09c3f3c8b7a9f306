/*
 * Holds a manager's name and version; Moshi generates its JSON adapter.
 */
package com.garnolio.mmrl.webui.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Manager(
    val name: String,
    val versionName: String,
    val versionCode: Int
)
