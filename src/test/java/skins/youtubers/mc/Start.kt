/*
 * Runs the app's main screen end to end under Robolectric and reports what it rendered. The test
 * starts the local skin server, builds MainActivity, and waits via settle until every linked skin
 * has a row with a loaded image. It then draws the decor view into a bitmap and prints the
 * screen's texts and the adapter's items. main runs the test outside a test runner and turns its
 * result into an exit code.
 */
package skins.youtubers.mc

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.shop.adapter.SkinListAdapter
import com.brilavel.dev.minecraftskinsshop.main.MainActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import skins.site.SkinSite
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

/**
 * The start, not a test: launches MainActivity in Robolectric on the stand-in skins website, waits
 * for the skins, saves the screen to target/screen.png and prints what it shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        // Started before the activity is built; repeat calls in the same JVM return early.
        SkinSite.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        // The number of links is the number of rows to wait for: with 3 links, settle waits for 3
        // children, each showing a drawable.
        val links = activity.resources.getStringArray(R.array.skin_links).size
        settle {
            recycler.childCount == links &&
                (0 until links).all { recycler.getChildAt(it).findViewById<ImageView>(R.id.image).drawable != null }
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // lets Picasso's fade-in end
        val root = activity.window.decorView
        // Sized to the decor view as laid out by setup().
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen (target/screen.png): " + texts(root).joinToString(" | "))
        (recycler.adapter as SkinListAdapter).items.forEach {
            println("Skin ${it.texture}: rating ${it.rating}, ${it.days}, image ${it.image}")
        }
    }

    /**
     * Collects texts depth-first in child order; views that are neither TextViews nor ViewGroups
     * add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Exit status 0 only when the test passed.
            exitProcess(if (JUnitCore.runClasses(Start::class.java).wasSuccessful()) 0 else 1)
        }
    }
}
