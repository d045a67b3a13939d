/*
 * Holds the card, image and rating views of one skin_item, each found by id when the binding is
 * built.
 */
package skins.youtubers.mc.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import skins.youtubers.mc.R

/**
 * View binding of skin_item, written by hand.
 */
class SkinItemBinding(val root: View) {
    val card: View = root.findViewById(R.id.card)
    val image: ImageView = root.findViewById(R.id.image)
    val rating: TextView = root.findViewById(R.id.rating)

    companion object {
        // Inflates without attaching, then adds the root to the parent only if attachToParent is
        // set; a null parent with true throws NullPointerException.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            SkinItemBinding(inflater.inflate(R.layout.skin_item, parent, false))
                .also { if (attachToParent) parent!!.addView(it.root) }
    }
}
