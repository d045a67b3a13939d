package app.shop.data.local.favorites.dao

import app.favorites.BaseHolder
import com.brilavel.dev.minecraftskinsshop.domain.models.ShopItem

/**
 * The favorite skins kept in `ShopItemsTable`.
 */
abstract class ShopItemsDao : BaseHolder() {
    abstract fun insert(item: ShopItem)

    abstract fun getAll(): List<ShopItem>
}
