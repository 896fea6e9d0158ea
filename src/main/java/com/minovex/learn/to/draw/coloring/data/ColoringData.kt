/*
 * Parcelable record of a coloring item's strings, a new flag and an int array of steps. A Parcel
 * carries no field names, so writeToParcel and ColoringDataCreator must handle the fields in the
 * same order.
 */
package com.minovex.learn.to.draw.coloring.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ColoringData @JvmOverloads constructor(
    var id: String,
    val png: String,
    val region: String,
    val colors: String,
    val center: String,
    var colorImage: String = "",
    var name: String = "",
    var isNew: Boolean = false,
    var steps : IntArray,
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(png)
        out.writeString(region)
        out.writeString(colors)
        out.writeString(center)
        out.writeString(colorImage)
        out.writeString(name)
        // isNew is stored as an int: 1 for true, and any nonzero value reads back as true.
        out.writeInt(if (isNew) 1 else 0)
        out.writeIntArray(steps)
    }

    public class ColoringDataCreator : Parcelable.Creator<ColoringData> {
        override fun createFromParcel(parcel: Parcel): ColoringData {
            // The !! assertions throw if a string or the array comes back null.
            return ColoringData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.createIntArray()!!)
        }

        override fun newArray(size: Int): Array<ColoringData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ColoringData> = ColoringDataCreator()
    }
}
