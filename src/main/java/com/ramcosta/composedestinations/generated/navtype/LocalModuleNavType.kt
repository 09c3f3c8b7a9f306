package com.ramcosta.composedestinations.generated.navtype

import com.garnolio.mmrl.platform.content.LocalModule
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer

/**
 * One shared instance, and LocalModule is passed between destinations as a Parcelable.
 */
public val localModuleNavType: LocalModuleNavType =
    LocalModuleNavType(DefaultParcelableNavTypeSerializer(LocalModule::class.java))
