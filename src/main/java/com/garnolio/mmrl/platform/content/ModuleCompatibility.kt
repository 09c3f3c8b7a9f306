package com.garnolio.mmrl.platform.content

import android.os.Parcel
import android.os.Parcelable

/**
 * What the root manager's module system supports.
 */
data class ModuleCompatibility(
    val hasMagicMount: Boolean,
    val canRestoreModules: Boolean,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (hasMagicMount) 1 else 0)
        dest.writeInt(if (canRestoreModules) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ModuleCompatibility> {
            override fun createFromParcel(source: Parcel) =
                ModuleCompatibility(source.readInt() != 0, source.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<ModuleCompatibility>(size)
        }
    }
}
