/*
 * Shows the stored favorites in a grid. onCreateView builds the binding and a SkinGridAdapter that
 * opens a skin's description when its card is tapped. onViewCreated then reads every row on a
 * plain thread and posts an UpdateFavoritesTask back through the view. The binding and adapter
 * already exist when that task runs, because onCreateView always runs before onViewCreated.
 */
package com.brilavel.dev.minecraftskinsshop.main.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.favorites.ItemsDatabaseProvider
import app.favorites.OpenDescriptionFromFavorites
import app.favorites.UpdateFavoritesTask
import app.shop.adapter.SkinGridAdapter
import skins.youtubers.mc.databinding.FragmentFavoritesBinding
import kotlin.concurrent.thread

/**
 * The favorite skins in a grid, read off the main thread; the grid stays hidden while there are none.
 */
class FavoritesFragment : Fragment() {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentFavoritesBinding

    lateinit var adapter: SkinGridAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFavoritesBinding.inflate(inflater, container)
        adapter = SkinGridAdapter(requireContext(), OpenDescriptionFromFavorites(this))
        binding.recycler.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the lookup of the database and DAO happens on the main thread; the query itself
        // runs in the thread.
        val dao = ItemsDatabaseProvider.getDatabase(requireContext()).getShopItemsDao()
        thread {
            // view.post hands the rows back to the main thread, where the task may touch the
            // views.
            view.post(UpdateFavoritesTask(this, dao.getAll()))
        }
    }
}
