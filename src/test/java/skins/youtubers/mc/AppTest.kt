/*
 * Drives the whole app under Robolectric against the SkinSite test server. Each test starts from a
 * fresh MainActivity on the list screen and moves through the navigation graph by tapping views
 * and popping the back stack. It then checks the screen, the latest toast, the favorites table or
 * the content resolver. Background threads run in real time while the main looper stays paused, so
 * the helpers call settle to advance both sides until a condition holds.
 */
package skins.youtubers.mc

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.favorites.ItemsDatabaseProvider
import app.shop.adapter.AccountAdapter
import com.brilavel.dev.minecraftskinsshop.main.MainActivity
import com.google.android.material.chip.ChipGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import skins.site.SkinSite
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // The pages must be served before the activity starts, because the list fragment starts
        // loading in onCreate.
        SkinSite.start()
        // Dropping the cached database makes the provider build a new instance, so no test reuses
        // another's.
        ItemsDatabaseProvider.database = null
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private val navHost get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment

    /**
     * The nav host's primary navigation fragment is the current destination; requireView throws if
     * its view is not created yet.
     */
    private fun screen() = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun ratings(recycler: RecyclerView) =
        (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(R.id.rating).text.toString() }

    private fun text(id: Int) = screen().findViewById<TextView>(id).text.toString()

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** Waits until the screen [destination] is shown. */
    private fun at(destination: Int) {
        settle { navHost.navController.currentDestination!!.id == destination }
        // Idling afterwards runs the new destination's pending view callbacks before screen() is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the card at [position] of the list and lands on the description. */
    private fun openSkin(position: Int) {
        val recycler = screen().findViewById<RecyclerView>(R.id.recycler)
        // Waits for all three cards, so position indexes a fully loaded list.
        settle { recycler.childCount == 3 }
        recycler.getChildAt(position).performClick()
        at(R.id.descriptionFragment)
    }

    private fun back() {
        navHost.navController.popBackStack()
        // Idling lets the screen that is shown again rebuild its view.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startShowsOneCardPerSkinPage() {
        assertEquals(R.id.listFragment, navHost.navController.currentDestination!!.id)
        val recycler = screen().findViewById<RecyclerView>(R.id.recycler)
        settle { recycler.childCount == 3 }
        // The ratings are expected in the order of the skin links.
        assertEquals(listOf("4.5", "3.9", "4.8"), ratings(recycler))
    }

    @Test
    fun tappingACardShowsThatSkinsDescriptionAfter400ms() {
        openSkin(1)
        // The description starts invisible and must become visible only after 400 ms of
        // main-looper time.
        assertEquals(View.INVISIBLE, screen().findViewById<View>(R.id.view).visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(View.VISIBLE, screen().findViewById<View>(R.id.view).visibility)
        assertEquals("12 days", text(R.id.days))
        assertEquals("3.9", text(R.id.rating))
        val chips = screen().findViewById<ChipGroup>(R.id.chipGroup)
        assertEquals(listOf("Red", "Armor", "PvP"), (0 until chips.childCount).map { (chips.getChildAt(it) as TextView).text.toString() })
        val accounts = screen().findViewById<RecyclerView>(R.id.accountsList).adapter as AccountAdapter
        assertEquals(listOf("RedFox"), accounts.accounts)
        val description = navHost.childFragmentManager.primaryNavigationFragment!!
        // Detaching and then reattaching rebuilds the view, and the chip group must come back with
        // exactly three chips.
        navHost.childFragmentManager.beginTransaction().detach(description).commitNow()
        navHost.childFragmentManager.beginTransaction().attach(description).commitNow()
        assertEquals(3, description.requireView().findViewById<ChipGroup>(R.id.chipGroup).childCount)
    }

    @Test
    fun favoritesAddedOnDescriptionsShowOnTheFavoritesScreen() {
        screen().findViewById<View>(R.id.favorites).performClick()
        at(R.id.favoritesFragment)
        // The favorites query runs on a plain thread, so real time is given before idling delivers
        // its result; with no rows the grid must be GONE.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, screen().visibility)
        // Pairs of card position and expected row count: adding card 0 leaves one row, and then
        // adding card 2 leaves two.
        for ((position, stored) in listOf(0 to 1, 2 to 2)) {
            back()
            openSkin(position)
            screen().findViewById<View>(R.id.addToFavorites).performClick()
            assertEquals(activity.getString(R.string.added_to_favorites), toast())
            val db = ItemsDatabaseProvider.database!!.openHelper.readableDatabase
            // The insert can finish after the toast shows, so the row count is polled.
            settle { db.query("SELECT * FROM ShopItemsTable").use { it.count } == stored }
        }
        back()
        screen().findViewById<View>(R.id.favorites).performClick()
        at(R.id.favoritesFragment)
        val grid = screen() as RecyclerView
        // The grid lists the rows in insertion order, 4.5 then 4.8, and its second card opens the
        // skin whose days read 1 day.
        settle { grid.visibility == View.VISIBLE && grid.childCount == 2 }
        assertEquals(listOf("4.5", "4.8"), ratings(grid))
        grid.getChildAt(1).performClick()
        at(R.id.descriptionFragment)
        assertEquals("1 day", text(R.id.days))
    }

    @Test
    fun getSavesTheTextureToTheGalleryWithBothPermissions() {
        // With both permissions already granted, get needs no request.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        openSkin(1) // a texture that no other test loads, so Picasso fetches it anew
        screen().findViewById<View>(R.id.get).performClick()
        System.gc() // the texture still loads when memory is collected meanwhile
        settle { toast() == activity.getString(R.string.all_ok) }
        val inserts = shadowOf(activity.contentResolver).insertStatements
        // A save to the gallery appears as an insert under the external images URI.
        assertTrue(inserts.any { it.uri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()) })
    }

    @Test
    fun getAsksForTheStoragePermissionsAndADenialToastsCantImport() {
        openSkin(0)
        screen().findViewById<View>(R.id.get).performClick()
        // Without grants, get must request write and then read storage, in that order.
        settle { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(
            listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
            request.requestedPermissions.toList()
        )
        // Answering with both denied must end in the cant_import toast.
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED)
        )
        assertEquals(activity.getString(R.string.cant_import), toast())
    }
}
