package h.j.j

/**
 * List builder: the elements are [length] places of [array] from [offset]; a read-only one refuses changes.
 */
class ListBuilder<E>(private val array: Array<Any?>, @JvmField var offset: Int, @JvmField var length: Int, private val isReadOnly: Boolean) : h.j.AbstractMutableList<E>() {

    /** Throws when this builder is read-only. */
    fun checkIsMutable() {
        if (isReadOnly) throw UnsupportedOperationException()
    }

    /** Removes the element at index [i] of the array and returns it. */
    fun removeAtInternal(i: Int): Any? {
        val removed = array[i]
        System.arraycopy(array, i + 1, array, i, offset + length - i - 1)
        array[offset + length - 1] = null
        length--
        modCount++
        return removed
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(index: Int): E {
        if (index < 0 || index >= length) throw IndexOutOfBoundsException("index: $index, size: $length")
        return array[offset + index] as E
    }
}
