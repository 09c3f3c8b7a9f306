package com.garnolio.mmrl.platform.content

import android.os.Parcel
import android.os.Parcelable

/**
 * How a file manager call ended: [error] is null on success, else what went wrong.
 */
data class ParcelResult(val error: String? = null) : Parcelable {
    val isSuccess: Boolean get() = error == null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(error)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParcelResult> {
            override fun createFromParcel(source: Parcel) = ParcelResult(source.readString())
            override fun newArray(size: Int) = arrayOfNulls<ParcelResult>(size)
        }
    }
}
