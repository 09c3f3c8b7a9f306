package com.garnolio.mmrl.platform.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A module's id, the name of its folder in the modules' folder.
 */
data class ModId(val id: String) : Parcelable {
    override fun toString(): String = id

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

    companion object {
        fun String.toModId(): ModId = ModId(this)

        @JvmField
        val CREATOR = object : Parcelable.Creator<ModId> {
            override fun createFromParcel(source: Parcel) = ModId(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<ModId>(size)
        }
    }
}
