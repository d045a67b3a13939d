/*
 * Calls small public pieces directly and checks what they return or throw: a,
 * DefaultFactoryProducer, the lifecycleScope extension, Pair and Result, SynchronizedLazyImpl,
 * ListBuilder removal and IgnoringErrorHandler. Each test builds its own objects. The
 * FragmentActivity field is built and set up anew for each test instance.
 */
package skins.youtubers.mc

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateViewModelFactory
import com.yandex.metrica.p.a
import f.l.b.DefaultFactoryProducer
import f.n.lifecycleScope
import h.Pair
import h.Result
import h.SynchronizedLazyImpl
import kotlinx.coroutines.isActive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.IgnoringErrorHandler

@RunWith(RobolectricTestRunner::class)
class PublicCallsTest {
    /**
     * setup() takes the activity through create, start and resume, so fragments can be committed
     * at once.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup()

    private fun attach(fragment: Fragment, manager: androidx.fragment.app.FragmentManager = activity.get().supportFragmentManager) =
        manager.beginTransaction().add(fragment, null).commitNow()

    @Test
    fun trackerTellsOfAttachedFragmentsUntilUnregistered() {
        var calls = 0
        val tracker = a { calls++ }
        tracker.b(Robolectric.buildActivity(Activity::class.java).get())
        assertNull(tracker.b)
        tracker.b(activity.get())
        val parent = Fragment()
        attach(parent)
        attach(Fragment(), parent.childFragmentManager)
        // The count must be 2, one for the fragment added to the activity and one for the fragment
        // nested in its child manager.
        assertEquals(2, calls)
        tracker.a(activity.get())
        attach(Fragment())
        // After a(...) on the same activity, attaching another fragment must leave the count at 2.
        assertEquals(2, calls)
    }

    @Test
    fun defaultFactoryNeedsAnAttachedFragmentAndIsCached() {
        // A fragment that was never added has no host, so asking it for a factory throws.
        assertThrows(IllegalStateException::class.java) { DefaultFactoryProducer(Fragment()).invoke() }
        val fragment = Fragment()
        attach(fragment)
        val factory = DefaultFactoryProducer(fragment).invoke()
        assertTrue(factory is SavedStateViewModelFactory)
        // A second producer over the same fragment must return the very same factory object.
        assertSame(factory, DefaultFactoryProducer(fragment).invoke())
    }

    @Test
    fun lifecycleScopeIsOnePerLifecycleAndCancelledOnDestroy() {
        val scope = activity.get().lifecycleScope
        assertSame(scope, activity.get().lifecycleScope)
        activity.destroy()
        // The second read must return the stored scope, and destroying the activity must cancel
        // it.
        assertFalse(scope.isActive)
    }

    @Test
    fun valueTypes() {
        assertEquals(Pair(1, "x"), Pair(1, "x"))
        assertEquals(Pair(1, "x").hashCode(), Pair(1, "x").hashCode())
        assertNotEquals(Pair(1, "x"), Pair(1, "y"))
        assertEquals("(1, x)", Pair(1, "x").toString())
        val error = RuntimeException()
        assertSame(error, Result.exceptionOrNull(Result.Failure(error)))
        // Any value that is not a Failure gives null.
        assertNull(Result.exceptionOrNull("value"))
    }

    @Test
    fun lazyComputesOnceAndAgainAfterAThrow() {
        var calls = 0
        // The first call throws and the second returns 2, so the value stays 2 afterwards and the
        // initializer runs exactly twice.
        val lazy = SynchronizedLazyImpl { if (++calls == 1) throw IllegalStateException() else calls }
        assertThrows(IllegalStateException::class.java) { lazy.value }
        assertFalse(lazy.isInitialized())
        assertEquals(2, lazy.value)
        assertEquals(2, lazy.value)
        assertEquals(2, calls)
    }

    @Test
    fun removeAtIsBoundsCheckedOverTheBuildersWindow() {
        // The window is array indexes 1 to 3, holding a, b and c; removeAt(1) takes b from array
        // index 2.
        val list = h.j.j.ListBuilder<String>(arrayOf("x", "a", "b", "c"), 1, 3, false)
        assertEquals("b", list.removeAt(1))
        assertEquals(listOf("a", "c"), list)
        assertEquals(2, list.size)
        // After the removal the size is 2, so index 2 is out of bounds.
        assertThrows(IndexOutOfBoundsException::class.java) { list.removeAt(2) }
        // A read-only builder refuses removal before any bounds check.
        assertThrows(UnsupportedOperationException::class.java) { h.j.j.ListBuilder<String>(arrayOf("a"), 0, 1, true).removeAt(0) }
    }

    @Test
    fun errorHandlerReturnsNullAndRefusesNull() {
        assertNull(IgnoringErrorHandler.KIND_ZERO.invoke(RuntimeException()))
        // KIND_ZERO must return null for an error, and KIND_ONE must throw when given null.
        assertThrows(NullPointerException::class.java) { IgnoringErrorHandler.KIND_ONE.invoke(null) }
    }
}
