/*
 * Gives each LifecycleOwner one coroutine scope, stored in its lifecycle's internal scope
 * reference so that repeated reads share it; the suppression grants access to those internal
 * members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package f.n

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

val LifecycleOwner.lifecycleScope: LifecycleCoroutineScope
    get() {
        val lifecycle = this.lifecycle
        var newScope: LifecycleCoroutineScopeImpl
        do {
            val existing = lifecycle.internalScopeRef.get() as LifecycleCoroutineScopeImpl?
            if (existing !== null) {
                return existing
            }
            newScope = LifecycleCoroutineScopeImpl(lifecycle, SupervisorJob() + Dispatchers.Main.immediate)
        } while (!lifecycle.internalScopeRef.compareAndSet(null, newScope))
        val scope = newScope
        // Observe the lifecycle once it is initialized, otherwise cancel the new scope
        scope.launch(Dispatchers.Main.immediate) {
            // DESTROYED is the only state below INITIALIZED, so an already destroyed owner gets a
            // cancelled scope.
            if (scope.lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                scope.lifecycle.addObserver(scope)
            } else {
                coroutineContext.cancel()
            }
        }
        return scope
    }
