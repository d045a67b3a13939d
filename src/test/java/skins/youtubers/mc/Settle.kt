package skins.youtubers.mc

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the paused main looper, giving background work time, until [done] holds; fails after 20 s. */
fun settle(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
