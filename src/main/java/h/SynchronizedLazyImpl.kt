@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package h

import java.io.Serializable

/**
 * Implemented for lazy class instances that performs an initialization only
 * when the value is needed (at the moment we first access the property from
 * our code)
 *
 * @property [_value] The property value. When it is the sentinel [UNINITIALIZED_VALUE],
 * the initialization has not yet occurred.
 * @property [lock] The lock; this instance itself.
 * @property [initializer] A [Function0] used to create a value.
 * After [Function0] invocation, is NULLed to let the GC collect its garbage.
 */
class SynchronizedLazyImpl<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var _value: Any? = UNINITIALIZED_VALUE

    private val lock: Any = this

    override val value: T
        get() {
            // Once initialized, the volatile read returns the value without taking the lock.
            val _v1 = _value
            if (_v1 !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return kotlin.synchronized(lock) {
                // Re-checked under the lock because another thread may have finished initializing
                // in between.
                val _v2 = _value
                if (_v2 !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    // If the initializer throws, _value keeps the sentinel and initializer is kept, so
                    // the next access runs it again.
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Cleared only after _value is set, so the initializer never runs twice.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

    override fun toString(): String =
        if (_value !== UNINITIALIZED_VALUE)
            value.toString() else "Lazy value not initialized yet."
}
