/*
 * Holds one shop entry's id, image, texture key, rating, days text, nick list and tag list, and
 * flattens it into an Android Parcel so it can pass between screens; CREATOR rebuilds it.
 */
package com.brilavel.dev.minecraftskinsshop.domain.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ShopItem(
    val id: Int = 0,
    val image: String,
    val texture: String,
    val rating: String,
    val days: String,
    val nicks: List<String>,
    val tags: List<String>
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them; changing either side shifts every
     * field, and a null string or list throws at the !! assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(image)
        parcel.writeString(texture)
        parcel.writeString(rating)
        parcel.writeString(days)
        parcel.writeStringList(nicks)
        parcel.writeStringList(tags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShopItem> {
        override fun createFromParcel(parcel: Parcel): ShopItem {
            return ShopItem(parcel)
        }

        /**
         * Returns an empty array of the requested size for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<ShopItem?> {
            return arrayOfNulls(size)
        }
    }

}
