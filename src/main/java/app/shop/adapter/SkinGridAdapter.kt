/*
 * Binds ShopItem entries to SkinItemBinding cards. Each card shows the item's rating, loads its
 * image with Picasso and passes the item to clickOut when tapped. Every view holder is given the
 * adapter's context and callback when it is created. Assigning items does not notify the adapter,
 * so callers must refresh it.
 */
package app.shop.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brilavel.dev.minecraftskinsshop.domain.models.ShopItem
import com.squareup.picasso.Picasso
import skins.youtubers.mc.databinding.SkinItemBinding

class SkinGridAdapter(
    private val context: Context,
    private val clickOut: (ShopItem) -> Unit
) : RecyclerView.Adapter<SkinGridAdapter.SkinGridViewHolder>() {

    var items = listOf<ShopItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkinGridViewHolder {
        return SkinItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
            SkinGridViewHolder(it, context, clickOut)
        }
    }

    override fun onBindViewHolder(holder: SkinGridViewHolder, position: Int) {
        val item = items[position]
        holder.binding.rating.text = item.rating
        // Load the skin image into the card's image view
        Picasso.with(holder.context).load(item.image).into(holder.binding.image, null)
        // The listener is set again on every bind, so a recycled card reports the item now at its
        // position rather than the first one it showed.
        holder.binding.card.setOnClickListener {
            holder.clickOut(item)
        }
    }

    override fun getItemCount(): Int = items.size

    class SkinGridViewHolder(
        val binding: SkinItemBinding,
        val context: Context,
        val clickOut: (ShopItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)

}
