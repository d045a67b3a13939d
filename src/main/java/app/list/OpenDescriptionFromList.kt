/*
 * Navigates from the list screen to the item description screen and serves as a (ShopItem) -> Unit
 * callback.
 */
package app.list

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.shop.args.DescriptionFragmentArgs
import com.brilavel.dev.minecraftskinsshop.domain.models.ShopItem
import skins.youtubers.mc.R

class OpenDescriptionFromList(private val owner: Fragment) : (ShopItem) -> Unit {
    override fun invoke(item: ShopItem) {
        // Wraps the item in the description screen's arguments bundle.
        val arguments = DescriptionFragmentArgs(item).toBundle()
        owner.findNavController().navigate(R.id.action_listFragment_to_descriptionFragment, arguments)
    }
}
