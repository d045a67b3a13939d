package h

import java.io.Serializable

/**
 * Represents a serializable pair of two values.
 *
 * The `equals()`/`hashCode()` pair treats `a` and `b` values
 * as elements, with that if components of two pairs are equal,
 * [d_2] are considered equal.
 */
class d_2<out A, out B>(val a: A, val b: B) : Serializable {
    override fun toString(): String = "($a, $b)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Type arguments are erased, so only the component values are compared.
        return other is d_2<*, *> && a == other.a && b == other.b
    }

    /**
     * A null component counts as 0; component hashes 1 and 2 give 33.
     */
    override fun hashCode(): Int = (a?.hashCode() ?: 0) * 31 + (b?.hashCode() ?: 0)
}
