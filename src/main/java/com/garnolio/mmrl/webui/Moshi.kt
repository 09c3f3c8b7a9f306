package com.garnolio.mmrl.webui

import com.squareup.moshi.Moshi

/**
 * The one Moshi of the web UI; it finds the generated adapters through @JsonClass.
 */
val moshi: Moshi = Moshi.Builder().build()
