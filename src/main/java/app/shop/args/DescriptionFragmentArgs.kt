/*
 * Carries one ShopItem between screens as a Bundle entry under the key "item". toBundle stores the
 * item as Parcelable or Serializable, and fromBundle reads it back. Both throw
 * UnsupportedOperationException when ShopItem implements neither. Equality and hashing depend only
 * on the item.
 */
package app.shop.args

import android.os.Bundle
import android.os.Parcelable
import com.brilavel.dev.minecraftskinsshop.domain.models.ShopItem
import java.io.Serializable

class DescriptionFragmentArgs(val item: ShopItem) {

    fun toBundle(): Bundle {
        val args = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ShopItem::class.java)) {
            args.putParcelable("item", item as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShopItem::class.java)) {
            args.putSerializable("item", item as Serializable)
        } else {
            throw UnsupportedOperationException(ShopItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return args
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DescriptionFragmentArgs) return false
        return item == other.item
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun toString(): String {
        return "DescriptionFragmentArgs(item=$item)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DescriptionFragmentArgs {
            // The class loader is set before reading so that a parceled ShopItem can be rebuilt
            // with this app's classes.
            bundle.setClassLoader(DescriptionFragmentArgs::class.java.classLoader)
            // A missing key and a key mapped to null both throw IllegalArgumentException, so a
            // built instance always holds an item.
            if (!bundle.containsKey("item")) {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
            val item: ShopItem?
            if (Parcelable::class.java.isAssignableFrom(ShopItem::class.java) || Serializable::class.java.isAssignableFrom(ShopItem::class.java)) {
                item = bundle.get("item") as ShopItem?
            } else {
                throw UnsupportedOperationException(ShopItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (item == null) {
                throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
            }
            return DescriptionFragmentArgs(item)
        }
    }
}
