/*
 * Shows one ShopItem, received as the "item" navigation argument, as its image, days, rating, tag
 * chips and a list of nicks. The favorites button inserts the item through the database DAO on a
 * background thread. The get button downloads the texture bitmap with Picasso and stores it in the
 * bitmap field. If both storage permissions are already granted it saves the bitmap to the gallery
 * at once; otherwise it requests them with code 321, and onRequestPermissionsResult saves that
 * same stored bitmap once they are granted. The content view becomes visible 400 ms after the view
 * is created.
 */
package com.brilavel.dev.minecraftskinsshop.main.description

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.os.Process
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.favorites.ItemsDatabaseProvider
import app.shop.adapter.AccountAdapter
import app.shop.args.DescriptionFragmentArgs
import app.shop.binding.FragmentDescriptionBinding
import com.google.android.material.chip.Chip
import com.brilavel.dev.minecraftskinsshop.domain.models.ShopItem
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import skins.youtubers.mc.R
import java.io.Serializable
import kotlin.concurrent.thread

@SuppressLint("NotifyDataSetChanged")
class DescriptionFragment : Fragment() {

    /**
     * Inflated lazily on first access and kept for the fragment's lifetime; onCreateView hands
     * back its root.
     */
    private val binding by lazy {
        FragmentDescriptionBinding.inflate(layoutInflater)
    }

    // Reads the required "item" navigation argument
    private val item by lazy {
        val bundle = requireArguments()
        // The class loader must be set before reading so the bundle can unmarshal the Parcelable
        // ShopItem.
        bundle.classLoader = DescriptionFragmentArgs::class.java.classLoader
        if (!bundle.containsKey("item")) {
            throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
        }
        if (!Parcelable::class.java.isAssignableFrom(ShopItem::class.java) &&
            !Serializable::class.java.isAssignableFrom(ShopItem::class.java)
        ) {
            throw UnsupportedOperationException(
                ShopItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // A missing key and a null value both end in IllegalArgumentException, so the fragment
        // cannot show anything without an item.
        val shopItem = bundle.get("item") as ShopItem?
            ?: throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
        DescriptionFragmentArgs(shopItem).item
    }

    companion object {
        /**
         * Index of the first grant result, which belongs to the first permission in the request.
         */
        const val zeroIndex = 0
    }

    /**
     * Last texture loaded by the get button; saveImageToGallery reads it, including after the
     * permission round trip, so it must be set before that method runs.
     */
    private var bitmap: Bitmap? = null

    // Picasso holds a Target only weakly, so the texture's target is kept here while it loads.
    private var textureTarget: Target? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // 321 is the request code used for the storage permissions
        if (requestCode == 321) {
            // Only the first result is checked, which for the get button's request is
            // WRITE_EXTERNAL_STORAGE; an empty array, as when the request is cancelled, counts as
            // a denial.
            if (grantResults.isNotEmpty() && grantResults[zeroIndex] == PackageManager.PERMISSION_GRANTED) {
                saveImageToGallery()
            } else {
                Toast.makeText(
                    requireContext(),
                    R.string.cant_import,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Picasso
            .with(requireContext())
            .load(item.image)
            .into(binding.image)
        binding.days.text = item.days
        binding.rating.text = item.rating

        // Clearing first keeps chips from doubling when the view is created again on the same kept
        // binding.
        binding.chipGroup.removeAllViews()
        item.tags.forEach {
            val chip = Chip(requireContext())
            chip.text = it
            binding.chipGroup.addView(chip)
        }
        binding.accountsList.also {
            it.adapter = AccountAdapter().also { adapter ->
                adapter.accounts = item.nicks
                adapter.notifyDataSetChanged()
            }
            it.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }

        binding.addToFavorites.setOnClickListener {
            Toast.makeText(
                requireContext(),
                R.string.added_to_favorites,
                Toast.LENGTH_LONG
            ).show()
            // The toast appears before the insert runs and whatever its outcome; the insert itself
            // runs on a new thread, off the main thread.
            ItemsDatabaseProvider.getDatabase(
                requireContext()
            ).apply {
                thread {
                    getShopItemsDao().insert(item)
                }
            }
        }

        binding.get.setOnClickListener {
            // The item's texture key is formatted into the base_url_for_texture string resource to
            // build the download address.
            val url = resources.getString(
                R.string.base_url_for_texture,
                item.texture
            )
            // The target object is also stored in textureTarget through also, so it stays
            // referenced until the load finishes.
            Picasso.with(requireContext()).load(url).into(
                object : Target {
                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        this@DescriptionFragment.bitmap = bitmap
                        val array = arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                        )
                        // Saves at once only when both storage permissions are already granted;
                        // otherwise it requests both with code 321, and the result callback
                        // finishes the save.
                        if (array.all {
                                requireContext().checkPermission(
                                    it,
                                    Process.myPid(),
                                    Process.myUid()
                                ) == PackageManager.PERMISSION_GRANTED
                            }) {
                            saveImageToGallery()
                        } else {
                            requestPermissions(array, 321)
                        }
                    }

                    override fun onBitmapFailed(errorDrawable: Drawable?) {

                    }

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                    }
                }.also { textureTarget = it }
            )
        }
        // Reveal the content shortly after the view is created
        lifecycleScope.launch {
            // lifecycleScope cancels this wait if the fragment is destroyed before the 400 ms
            // pass, so the view is never touched afterwards.
            delay(400)
            binding.view.visibility = View.VISIBLE
        }
    }

    private fun saveImageToGallery() {
        // insertImage returns the new image's URI string, or null on failure, and that result
        // picks the toast message.
        val saved = MediaStore.Images.Media.insertImage(
            requireActivity().contentResolver,
            bitmap,
            getString(R.string.skins_import_name),
            resources.getString(
                R.string.skin_import, getString(R.string.app_name)
            )
        )
        Toast.makeText(
            requireContext(),
            if (saved != null) R.string.all_ok else R.string.cant_import,
            Toast.LENGTH_LONG
        ).show()
    }
}
