/*
 * Stores favorite ShopItem rows in ShopItemsTable through the Room database's SQLite helper, and
 * reads them back into ShopItem objects. On the way in, the nick and tag lists are each flattened
 * to one text column by the CsvCodec, and on the way out they are split again. Both directions
 * must therefore use the same codec.
 */
package app.shop.data.local.favorites.dao

import androidx.room.RoomDatabase
import app.favorites.CsvCodec
import com.brilavel.dev.minecraftskinsshop.domain.models.ShopItem

/**
 * Reads and writes `ShopItemsTable`; the nicks and tags are stored as CSV.
 */
class ShopItemsDao_Impl(private val database: RoomDatabase) : ShopItemsDao() {

    /**
     * The codec is shared by insert and getAll, so a list joined by one is split back by the
     * other.
     */
    private val codec = CsvCodec()

    /** An id of 0 lets SQLite give the next one; an item already stored is replaced. */
    override fun insert(item: ShopItem) {
        // The statement runs on the calling thread, and getting writableDatabase may open the file
        // first.
        database.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO `ShopItemsTable` (`id`,`image`,`texture`,`rating`,`days`,`nicks`,`tags`) VALUES (nullif(?,0),?,?,?,?,?,?)",
            arrayOf(item.id, item.image, item.texture, item.rating, item.days, codec.join(item.nicks), codec.join(item.tags))
        )
    }

    override fun getAll(): List<ShopItem> {
        // use closes the cursor even when mapping a row throws, and an empty table gives an empty
        // list.
        return database.query("SELECT * FROM `ShopItemsTable`", null).use {
            // Column indexes are found by name once per query, so the table's column order does
            // not matter; a missing column throws IllegalArgumentException.
            val columns = listOf("id", "image", "texture", "rating", "days", "nicks", "tags").map(it::getColumnIndexOrThrow)
            val items = mutableListOf<ShopItem>()
            while (it.moveToNext()) {
                items.add(
                    ShopItem(
                        id = it.getInt(columns[0]),
                        image = it.getString(columns[1]),
                        texture = it.getString(columns[2]),
                        rating = it.getString(columns[3]),
                        days = it.getString(columns[4]),
                        nicks = codec.split(it.getString(columns[5])),
                        tags = codec.split(it.getString(columns[6]))
                    )
                )
            }
            items
        }
    }
}
