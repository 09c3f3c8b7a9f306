package com.garnolio.mmrl.wx.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * A library the app ships, with its licence's name and address.
 */
data class License(val name: String, val license: String, val url: String)

/**
 * The libraries the app ships, read from the licences file in its assets.
 */
class LicenseViewModel @Inject constructor(
    @ApplicationContext context: Context,
) : ViewModel() {
    val licenses: List<License> = context.assets.open("licenses.json").bufferedReader().use { it.readText() }.let { json ->
        val type = Types.newParameterizedType(List::class.java, Map::class.java)
        Moshi.Builder().build().adapter<List<Map<String, String>>>(type).fromJson(json).orEmpty()
            .map { License(it.getValue("name"), it.getValue("license"), it.getValue("url")) }
    }
}
