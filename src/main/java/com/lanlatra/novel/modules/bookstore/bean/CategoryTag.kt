/*
 * Lets a category tag travel in an intent's extras: the fields are written and read back in one
 * order, id, name, cover.
 */
package com.lanlatra.novel.modules.bookstore.bean

import android.os.Parcel
import android.os.Parcelable

/** A book category as the classify page lists it. */
data class CategoryTag(val id: String, val name: String?, val cover: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(cover)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CategoryTag> {
        /**
         * Reads in the order writeToParcel wrote; the id is never null, so it is asserted.
         */
        override fun createFromParcel(parcel: Parcel) =
            CategoryTag(parcel.readString()!!, parcel.readString(), parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<CategoryTag>(size)
    }
}
