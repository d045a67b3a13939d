@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package h

import java.io.Serializable

/**
 * Implemented for lazy class instances that performs an initialization only
 * when the value is needed (at the moment we first access the property from
 * our code)
 *
 * @property [b] The property value. When it is the sentinel [UNINITIALIZED_VALUE],
 * the initialization has not yet occurred.
 * @property [c] The lock; this instance itself.
 * @property [a] A [Function0] used to create a value.
 * After [Function0] invocation, is NULLed to let the GC collect its garbage.
 */
class f_2<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var a: (() -> T)? = initializer

    @Volatile
    private var b: Any? = UNINITIALIZED_VALUE

    private val c: Any = this

    override val value: T
        get() {
            // Once initialized, the volatile read returns the value without taking the lock.
            val _value = b
            if (_value !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return _value as T
            }

            return kotlin.synchronized(c) {
                // Re-checked under the lock because another thread may have finished initializing
                // in between.
                val _value2 = b
                if (_value2 !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (_value2 as T)
                } else {
                    // If the initializer throws, b keeps the sentinel and a is kept, so the next
                    // access runs it again.
                    val typedValue = a!!()
                    b = typedValue
                    // Cleared only after b is set, so the initializer never runs twice.
                    a = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = b !== UNINITIALIZED_VALUE

    override fun toString(): String =
        if (b !== UNINITIALIZED_VALUE)
            value.toString() else "Lazy value not initialized yet."
}
