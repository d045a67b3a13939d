package app.shop.items

import app.shop.scrape.ShopItemParser
import com.brilavel.dev.minecraftskinsshop.domain.models.ShopItem

class LoadItemsTask(
    private val viewModel: ItemsViewModel,
    private val items: List<String>
) : (() -> Unit) {

    override fun invoke() {
        val itemList = mutableListOf<ShopItem>()
        items.forEach {
            // A failed or null parse skips that input; if every parse fails, nothing is posted.
            val parser = ShopItemParser(it)
            // Publish the growing list after every item that loads successfully
            runCatching { parser.parse() }.getOrNull()?.also { shopItem ->
                itemList.add(shopItem)
                viewModel.items.postValue(itemList.toList())
            }
        }
    }
}
