/*
 * Checks the rules of single parts against the SkinSite server and the Robolectric application
 * context: page parsing, the loading task, navigation arguments, the CSV codec, the storage of
 * favorites, and the schema check Room runs on open. Tests that touch storage clear the provider's
 * cached database first, so they get a fresh instance.
 */
package skins.youtubers.mc

import android.os.Bundle
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.room.Room
import app.favorites.CsvCodec
import app.favorites.ItemsDatabaseProvider
import app.shop.args.DescriptionFragmentArgs
import app.shop.items.ItemsViewModel
import app.shop.items.LoadItemsTask
import app.shop.scrape.ShopItemParser
import com.brilavel.dev.minecraftskinsshop.domain.models.ShopItem
import com.brilavel.dev.minecraftskinsshop.main.favorites.ItemsDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import skins.site.SkinSite

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    /**
     * Base of the skin page links that SkinSite serves.
     */
    private val site = "http://127.0.0.1:8765/skin/"

    /**
     * A sample item whose non-zero id is replaced whenever a copy with id 0 is stored.
     */
    private val item = ShopItem(7, "i", "t", "4.5", "3 days", listOf("a", "b"), listOf("c"))

    @Test
    fun parserReadsASkinPageAndGivesNullForABlankLink() {
        SkinSite.start()
        assertEquals(
            ShopItem(0, "http://127.0.0.1:8765/render/bravo.png", "bravo", "3.9", "12 days", listOf("RedFox"), listOf("Red", "Armor", "PvP")),
            ShopItemParser(site + "bravo").parse()
        )
        // A blank link parses to null rather than throwing.
        assertNull(ShopItemParser(" ").parse())
        // A page without tags gives an empty list, not null.
        assertEquals(emptyList<String>(), ShopItemParser(site + "delta").parse()!!.tags)
    }

    @Test
    fun loadItemsTaskSkipsNullAndFailingPagesAndPostsEachGrowthAsItsOwnList() {
        SkinSite.start()
        val viewModel = ItemsViewModel()
        val posted = mutableListOf<List<ShopItem>>()
        viewModel.items.observeForever { posted.add(it) }
        // Delivers each post at once, as a main thread that keeps up with the task would.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        try {
            // Among the four links, the blank one and the missing page yield nothing. Only alpha
            // and charlie produce items, and each growth is posted as a new list, so the first
            // post still holds only alpha.
            LoadItemsTask(viewModel, listOf(site + "alpha", "", site + "missing", site + "charlie")).invoke()
        } finally {
            // Restoring the default in finally keeps the immediate executor from leaking into
            // later tests.
            ArchTaskExecutor.getInstance().setDelegate(null)
        }
        assertEquals(listOf(listOf("alpha"), listOf("alpha", "charlie")), posted.map { list -> list.map { it.texture } })
    }

    @Test
    fun descriptionArgsRoundTripAndRefuseAMissingOrNullItem() {
        assertEquals(item, DescriptionFragmentArgs.fromBundle(DescriptionFragmentArgs(item).toBundle()).item)
        // A bundle with no item key must be refused.
        assertThrows(IllegalArgumentException::class.java) { DescriptionFragmentArgs.fromBundle(Bundle()) }
        val nullItem = Bundle().apply { putParcelable("item", null) }
        // An item key that holds null must be refused too.
        assertThrows(IllegalArgumentException::class.java) { DescriptionFragmentArgs.fromBundle(nullItem) }
    }

    @Test
    fun csvCodecJoinsAndSplits() {
        assertEquals("a,b", CsvCodec().join(listOf("a", "b")))
        // Splitting reverses joining for items without commas.
        assertEquals(listOf("a", "b"), CsvCodec().split("a,b"))
    }

    @Test
    fun favoritesStoreTheListsAndReopenTheFile() {
        val context = RuntimeEnvironment.getApplication()
        ItemsDatabaseProvider.database = null
        val dao = ItemsDatabaseProvider.getDatabase(context).getShopItemsDao()
        // Both inserts pass id 0, so SQLite assigns 1 and then 2; the second differs only in
        // texture, so nothing is replaced.
        dao.insert(item.copy(id = 0))
        dao.insert(item.copy(id = 0, texture = "u"))
        ItemsDatabaseProvider.database!!.close()
        // Reopening the same file, "db", by a separate Room build must give both rows back with
        // nicks and tags split into lists again.
        val reopened = Room.databaseBuilder(context, ItemsDatabase::class.java, "db").build()
        assertEquals(listOf(item.copy(id = 1), item.copy(id = 2, texture = "u")), reopened.getShopItemsDao().getAll())
    }

    @Test
    fun schemaCheckRefusesAShopItemsTableOfAnotherShape() {
        val context = RuntimeEnvironment.getApplication()
        // A two-column ShopItemsTable is created in the same file first, so Room's check must fail
        // on it.
        context.openOrCreateDatabase("db", 0, null).use { it.execSQL("CREATE TABLE ShopItemsTable (id INTEGER PRIMARY KEY, image TEXT)") }
        ItemsDatabaseProvider.database = null
        val error = assertThrows(IllegalStateException::class.java) {
            // The check runs when the database is first opened, not when it is built.
            ItemsDatabaseProvider.getDatabase(context).openHelper.writableDatabase
        }
        // The error message must name the table that failed the check.
        assertTrue(error.message!!.contains("ShopItemsTable"))
    }
}
