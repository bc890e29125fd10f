/*
 * Four file categories, made Parcelable by writing each constant's name and restoring it by name.
 */
package com.example.savefromNew.files.enities

import android.os.Parcel
import android.os.Parcelable

enum class FileType : Parcelable {
    AUDIO,
    VIDEO,
    IMAGE,
    DOCUMENT ;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileType> = object : Parcelable.Creator<FileType> {
            override fun createFromParcel(parcel: Parcel): FileType {
                // valueOf throws on a name matching no constant and !! throws on null, so only
                // writeToParcel output reads back.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<FileType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
