package h.j.j

/**
 * List builder: the elements are [c] places of [d] from offset [b]; a read-only one refuses changes.
 */
class a<E>(private val d: Array<Any?>, @JvmField var b: Int, @JvmField var c: Int, private val readOnly: Boolean) : h.j.a<E>() {

    /** Throws when this builder is read-only. */
    fun c() {
        if (readOnly) throw UnsupportedOperationException()
    }

    /** Removes the element at index [i] of the array and returns it. */
    fun e(i: Int): Any? {
        val removed = d[i]
        System.arraycopy(d, i + 1, d, i, b + c - i - 1)
        d[b + c - 1] = null
        c--
        modCount++
        return removed
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(index: Int): E {
        if (index < 0 || index >= c) throw IndexOutOfBoundsException("index: $index, size: $c")
        return d[b + index] as E
    }
}
