package com.garnolio.mmrl.webui.interfaces

import android.content.Context
import android.webkit.JavascriptInterface
import com.garnolio.mmrl.webui.moshi

/**
 * A null list yields null, not the JSON text "null".
 */
fun <T> listToJson(list: List<T>?): String? =
    list?.let { moshi.adapter(List::class.java).toJson(it) }

/**
 * The page's `packageManager`: the installed packages' names as a JSON array.
 */
class PackageManagerInterface(private val context: Context) {
    @JavascriptInterface
    fun getInstalledPackages(flags: Int): String? =
        listToJson(context.packageManager.getInstalledPackages(flags).map { it.packageName })
}
