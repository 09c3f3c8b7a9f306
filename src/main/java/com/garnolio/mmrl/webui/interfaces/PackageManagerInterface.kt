package com.garnolio.mmrl.webui.interfaces

import com.garnolio.mmrl.webui.moshi

/**
 * A null list yields null, not the JSON text "null".
 */
fun <T> listToJson(list: List<T>?): String? =
    list?.let { moshi.adapter(List::class.java).toJson(it) }
