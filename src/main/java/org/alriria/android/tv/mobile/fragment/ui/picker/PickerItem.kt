package org.alriria.android.tv.mobile.fragment.ui.picker

import android.os.Parcel
import android.os.Parcelable

/**
 * One row of the picker: number and value are handed back to the caller when the row is picked;
 * rows that are not selectable (headings, spacers) only show their title.
 */
data class PickerItem(
    val number: Int,
    val value: String,
    val title: String,
    val isSelected: Boolean,
    val isSelectable: Boolean
) : Parcelable {

    /**
     * Reads fields in the exact order writeToParcel writes them; a null string comes back as "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(number)
        parcel.writeString(value)
        parcel.writeString(title)
        // Each Boolean is written as one byte; any non-zero byte reads back as true.
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeByte(if (isSelectable) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PickerItem> {
        override fun createFromParcel(parcel: Parcel): PickerItem = PickerItem(parcel)

        override fun newArray(size: Int): Array<PickerItem?> = arrayOfNulls(size)
    }
}
