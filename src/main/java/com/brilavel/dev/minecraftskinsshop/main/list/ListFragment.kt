/*
 * Shows the skins in a list fed by ItemsViewModel. onCreate starts a LoadItemsTask thread over the
 * skin_links array, and onViewCreated connects a fresh adapter to the view model's items. Each
 * list that is posted then replaces the adapter's contents. The load sits in onCreate, so when
 * only the view is rebuilt, as on returning through the back stack, no second load is started.
 */
package com.brilavel.dev.minecraftskinsshop.main.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.list.OpenDescriptionFromList
import app.shop.adapter.SkinListAdapter
import app.shop.items.ItemsViewModel
import app.shop.items.LoadItemsTask
import f.l.b.DefaultFactoryProducer
import skins.youtubers.mc.R
import kotlin.concurrent.thread

/**
 * The skins list: loads the skin pages off the main thread once, and shows one card per skin.
 */
@SuppressLint("NotifyDataSetChanged")
class ListFragment : Fragment() {

    /**
     * Created on first use; for this fragment the provider returns the same ItemsViewModel every
     * time, so the loader thread and the observer share it.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, DefaultFactoryProducer(this).invoke()).get(ItemsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel is resolved here on the main thread, before the thread starts, so the task
        // gets an existing instance.
        thread(block = LoadItemsTask(viewModel, resources.getStringArray(R.array.skin_links).toList()))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = SkinListAdapter(requireContext(), OpenDescriptionFromList(this))
        view.findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        view.findViewById<View>(R.id.favorites).setOnClickListener {
            // The favorites button leaves for the favorites screen; back returns here with the
            // same fragment.
            findNavController().navigate(R.id.action_listFragment_to_favoritesFragment)
        }
        // Tied to the view's lifecycle: a rebuilt view gets a new adapter, and LiveData hands it
        // the latest list at once.
        viewModel.items.observe(viewLifecycleOwner) {
            adapter.items = it
            // Every update redraws all rows, which is why the lint warning is suppressed.
            adapter.notifyDataSetChanged()
        }
    }
}
