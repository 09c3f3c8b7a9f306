package com.garnolio.mmrl.platform.content

import android.os.Parcel
import android.os.Parcelable

/**
 * A Boolean that may be unknown (null), for binder answers.
 */
data class NullableBoolean(val value: Boolean?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(
            when (value) {
                null -> -1
                true -> 1
                false -> 0
            }
        )
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NullableBoolean> {
            override fun createFromParcel(source: Parcel) = NullableBoolean(
                when (source.readInt()) {
                    -1 -> null
                    0 -> false
                    else -> true
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<NullableBoolean>(size)
        }
    }
}
