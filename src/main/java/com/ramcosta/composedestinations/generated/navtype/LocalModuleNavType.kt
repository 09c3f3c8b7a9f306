/*
 * Defines how a LocalModule argument moves between bundles, saved state and route strings. The
 * shared localModuleNavType is built with a Parcelable serializer for LocalModule and is used by
 * the generated argument code. Bundles and SavedStateHandle hold the object directly. Routes carry
 * a string form in which the literal "null" stands for no module.
 */
package com.ramcosta.composedestinations.generated.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import com.garnolio.mmrl.platform.content.LocalModule
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.ramcosta.composedestinations.navargs.primitives.stringNavType

public val localModuleNavType: LocalModuleNavType =
    LocalModuleNavType(DefaultParcelableNavTypeSerializer(LocalModule::class.java))

/**
 * Puts a [LocalModule] in bundles and saved state as a Parcelable, and in routes through the
 * given serializer.
 */
class LocalModuleNavType(
    private val serializer: DestinationsNavTypeSerializer<Parcelable>,
) : DestinationsNavType<LocalModule?>() {
    override fun put(bundle: Bundle, key: String, value: LocalModule?) {
        bundle.putParcelable(key, value)
    }

    // BundleCompat reads the Parcelable with an explicit class, which works the same across API
    // levels.
    override fun get(bundle: Bundle, key: String): LocalModule? =
        BundleCompat.getParcelable(bundle, key, LocalModule::class.java)

    // "null" maps back to null, matching serializeValue. Any other text is decoded by the
    // serializer and cast to LocalModule.
    override fun parseValue(value: String): LocalModule? =
        if (value == "null") null else serializer.fromRouteString(value) as LocalModule

    // The serializer's string is also passed through stringNavType.serializeValue before it goes
    // into a route.
    override fun serializeValue(value: LocalModule?): String =
        if (value == null) "null" else stringNavType.serializeValue("module", serializer.toRouteString(value))

    // No serializer is involved here: saved state returns whatever object was stored under the
    // key.
    override fun get(savedStateHandle: SavedStateHandle, key: String): LocalModule? = savedStateHandle[key]

    override fun put(savedStateHandle: SavedStateHandle, key: String, value: LocalModule?) {
        savedStateHandle[key] = value
    }
}
