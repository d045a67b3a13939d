package app.favorites

import android.content.Context
import androidx.room.Room
import com.brilavel.dev.minecraftskinsshop.main.favorites.ItemsDatabase

object ItemsDatabaseProvider {
    var database: ItemsDatabase? = null

    /** Builds the database on first use and returns the cached instance afterwards. */
    fun getDatabase(context: Context): ItemsDatabase {
        // The context passed on the first call builds the database; contexts from later calls are
        // never used.
        return if (database == null) {
            Room
                .databaseBuilder(context, ItemsDatabase::class.java, "db")
                .build()
                .also { database = it }
        } else {
            database!!
        }
    }
}
