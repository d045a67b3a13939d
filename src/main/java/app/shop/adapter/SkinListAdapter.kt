/*
 * Fills a RecyclerView with ShopItem cards that use the same SkinItemBinding layout as the grid
 * adapter. Each card shows the rating and a Picasso-loaded image, and a tap sends the item to
 * clickOut. Assigning items does not notify the adapter, so callers must refresh it.
 */
package app.shop.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brilavel.dev.minecraftskinsshop.domain.models.ShopItem
import com.squareup.picasso.Picasso
import skins.youtubers.mc.databinding.SkinItemBinding

class SkinListAdapter(
    private val context: Context,
    private val clickOut: (ShopItem) -> Unit
) : RecyclerView.Adapter<SkinListAdapter.SkinListViewHolder>() {

    var items = listOf<ShopItem>()

    /**
     * Each holder keeps the adapter's context for Picasso and the click callback, so binding needs
     * nothing else.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkinListAdapter.SkinListViewHolder {
        return SkinItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
            SkinListViewHolder(it, context, clickOut)
        }
    }

    override fun onBindViewHolder(holder: SkinListAdapter.SkinListViewHolder, position: Int) {
        val item = items[position]
        holder.binding.rating.text = item.rating
        // Load the skin image into the card's image view
        Picasso.with(holder.context).load(item.image).into(holder.binding.image, null)
        // The listener is replaced on each bind, so a reused card reports its current item and
        // never a stale one.
        holder.binding.card.setOnClickListener {
            holder.clickOut(item)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class SkinListViewHolder(
        val binding: SkinItemBinding,
        val context: Context,
        val clickOut: (ShopItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)

}
