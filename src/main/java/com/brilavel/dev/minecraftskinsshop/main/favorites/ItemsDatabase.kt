package com.brilavel.dev.minecraftskinsshop.main.favorites

import androidx.room.RoomDatabase
import app.shop.data.local.favorites.dao.ShopItemsDao

/**
 * The favorites database; Room builds the given [ItemsDatabase_Impl] for it.
 */
abstract class ItemsDatabase : RoomDatabase() {
    abstract fun getShopItemsDao(): ShopItemsDao
}
