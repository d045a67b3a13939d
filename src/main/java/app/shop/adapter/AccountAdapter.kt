/*
 * Shows one AccountItemBinding row per string in accounts, with that row's text view set to the
 * string. Assigning accounts does not notify the adapter, so callers must trigger a refresh
 * themselves.
 */
package app.shop.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import skins.youtubers.mc.databinding.AccountItemBinding

class AccountAdapter : RecyclerView.Adapter<AccountAdapter.AccountViewHolder>() {

    var accounts = listOf<String>()

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        return AccountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
            AccountViewHolder(it)
        }
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val item = accounts[position]
        holder.binding.text.text = item
    }

    /**
     * Ids are just positions, so an id follows the slot and not the string: after a reorder,
     * position 2 still has id 2 whatever string it now holds.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return accounts.size
    }

    class AccountViewHolder(val binding: AccountItemBinding) : RecyclerView.ViewHolder(binding.root)

}
