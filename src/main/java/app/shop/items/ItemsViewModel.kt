/*
 * Holds the shop item list as LiveData for observers; it starts with no value.
 */
package app.shop.items

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brilavel.dev.minecraftskinsshop.domain.models.ShopItem

class ItemsViewModel : ViewModel() {

    val items = MutableLiveData<List<ShopItem>>()

}
