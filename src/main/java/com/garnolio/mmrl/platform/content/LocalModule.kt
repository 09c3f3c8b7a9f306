package com.garnolio.mmrl.platform.content

import android.os.Parcel
import android.os.Parcelable
import com.garnolio.mmrl.platform.model.ModId

/**
 * An installed module, as its module.prop and marker files describe it.
 */
data class LocalModule(
    val id: ModId,
    val name: String,
    val version: String,
    val versionCode: Int,
    val author: String,
    val description: String,
    val state: State = State.ENABLE,
) : Parcelable {
    enum class State { ENABLE, DISABLE, REMOVE }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        id.writeToParcel(dest, flags)
        dest.writeString(name)
        dest.writeString(version)
        dest.writeInt(versionCode)
        dest.writeString(author)
        dest.writeString(description)
        dest.writeString(state.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocalModule> {
            override fun createFromParcel(source: Parcel) = LocalModule(
                id = ModId.CREATOR.createFromParcel(source),
                name = source.readString()!!,
                version = source.readString()!!,
                versionCode = source.readInt(),
                author = source.readString()!!,
                description = source.readString()!!,
                state = State.valueOf(source.readString()!!),
            )

            override fun newArray(size: Int) = arrayOfNulls<LocalModule>(size)
        }
    }
}
