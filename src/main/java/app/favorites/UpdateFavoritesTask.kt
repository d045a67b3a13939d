/*
 * Runnable that shows a list of favorite shop items in the owner fragment's recycler; it touches
 * views, so it must run on the main thread.
 */
package app.favorites

import android.view.View
import com.brilavel.dev.minecraftskinsshop.domain.models.ShopItem
import com.brilavel.dev.minecraftskinsshop.main.favorites.FavoritesFragment

class UpdateFavoritesTask(
    private val owner: FavoritesFragment,
    private val items: List<ShopItem>
) : Runnable {
    override fun run() {
        // An empty list changes nothing, leaving the previous visibility and adapter contents as
        // they were.
        if (items.isNotEmpty()) {
            owner.binding.recycler.visibility = View.VISIBLE
            owner.adapter.apply {
                this.items = this@UpdateFavoritesTask.items
                notifyDataSetChanged()
            }
        }
    }
}
