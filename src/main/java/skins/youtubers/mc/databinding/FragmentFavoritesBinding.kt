package skins.youtubers.mc.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import skins.youtubers.mc.R

/**
 * View binding of fragment_favorites, written by hand: the layout is the recycler alone.
 */
class FragmentFavoritesBinding(val recycler: RecyclerView) {
    val root = recycler

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            FragmentFavoritesBinding(inflater.inflate(R.layout.fragment_favorites, parent, false) as RecyclerView)
    }
}
