/*
 * Navigates from favorites to the item description screen and fits wherever a (ShopItem) -> Unit
 * callback is expected.
 */
package app.favorites

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.shop.args.DescriptionFragmentArgs
import com.brilavel.dev.minecraftskinsshop.domain.models.ShopItem
import skins.youtubers.mc.R

class OpenDescriptionFromFavorites(private val owner: Fragment) : (ShopItem) -> Unit {
    override fun invoke(item: ShopItem) {
        val arguments = DescriptionFragmentArgs(item).toBundle()
        // Needs the owner attached to a NavController whose current destination defines this
        // action.
        owner.findNavController().navigate(
            R.id.action_favoritesFragment_to_descriptionFragment,
            arguments
        )
    }
}
