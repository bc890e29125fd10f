/*
 * Carries one file's name, path, extension, date, size and duration through an Android Parcel.
 */
package com.example.savefromNew.files

import android.os.Parcel
import android.os.Parcelable

data class FileItem(
	var name: String,
	var path: String,
	val extension: String,
	val date: Long,
	val size: Long = 0,
	val duration: Long = 0
) : Parcelable {

	/**
	 * Fields are written in declaration order, and createFromParcel reads them back in that same
	 * order, so changing one side alone shifts every later value. The three strings are non-null
	 * properties, so the !! reads hold for parcels written here.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(name)
		out.writeString(path)
		out.writeString(extension)
		out.writeLong(date)
		out.writeLong(size)
		out.writeLong(duration)
	}

	override fun describeContents(): Int = 0

	companion object CREATOR : Parcelable.Creator<FileItem> {
		override fun createFromParcel(parcel: Parcel): FileItem = FileItem(
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readLong(),
			parcel.readLong(),
			parcel.readLong()
		)

		override fun newArray(size: Int): Array<FileItem?> = arrayOfNulls(size)
	}
}
