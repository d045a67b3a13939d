/*
 * Holds the views of the fragment_description layout, each looked up by id once when the binding
 * is built. Because each view is assigned to a non-null field, an id that is missing from the
 * layout throws as soon as the binding is constructed.
 */
package app.shop.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import skins.youtubers.mc.R

/**
 * View binding of fragment_description, written by hand.
 */
class FragmentDescriptionBinding(val root: View) {
    val view: View = root.findViewById(R.id.view)
    val image: ImageView = root.findViewById(R.id.image)
    val days: TextView = root.findViewById(R.id.days)
    val rating: TextView = root.findViewById(R.id.rating)
    val chipGroup: ChipGroup = root.findViewById(R.id.chipGroup)
    val accountsList: RecyclerView = root.findViewById(R.id.accountsList)
    val addToFavorites: Button = root.findViewById(R.id.addToFavorites)
    val get: Button = root.findViewById(R.id.get)

    companion object {
        // With a null parent the layout's root layout params are dropped, and root stays detached
        // until some container adds it.
        fun inflate(inflater: LayoutInflater) =
            FragmentDescriptionBinding(inflater.inflate(R.layout.fragment_description, null, false))
    }
}
