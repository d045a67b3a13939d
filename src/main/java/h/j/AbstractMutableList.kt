package h.j

/**
 * Skeletal [MutableList] whose size and removal are backed by the list builder [h.j.j.ListBuilder].
 */
abstract class AbstractMutableList<E> : java.util.AbstractList<E>() {
    override fun removeAt(index: Int): E {
        val list = this as h.j.j.ListBuilder<*>
        list.checkIsMutable()
        val size = list.length
        // The bounds check uses list.length as read after list.checkIsMutable() runs.
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
        @Suppress("UNCHECKED_CAST")
        return list.removeAtInternal(list.offset + index) as E
    }

    override val size: Int get() = (this as h.j.j.ListBuilder<*>).length
}
