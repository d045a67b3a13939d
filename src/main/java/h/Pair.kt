package h

import java.io.Serializable

/**
 * Represents a serializable pair of two values.
 *
 * The `equals()`/`hashCode()` pair treats `first` and `second` values
 * as elements, with that if components of two pairs are equal,
 * [Pair] are considered equal.
 */
class Pair<out A, out B>(val first: A, val second: B) : Serializable {
    override fun toString(): String = "($first, $second)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Type arguments are erased, so only the component values are compared.
        return other is Pair<*, *> && first == other.first && second == other.second
    }

    /**
     * A null component counts as 0; component hashes 1 and 2 give 33.
     */
    override fun hashCode(): Int = (first?.hashCode() ?: 0) * 31 + (second?.hashCode() ?: 0)
}
