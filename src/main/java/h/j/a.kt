package h.j

/**
 * Skeletal [MutableList] whose size and removal are backed by the list builder [h.j.j.a].
 */
abstract class a<E> : java.util.AbstractList<E>() {
    override fun removeAt(index: Int): E {
        val list = this as h.j.j.a<*>
        list.c()
        val size = list.c
        // The bounds check uses list.c as read after list.c() runs.
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
        @Suppress("UNCHECKED_CAST")
        return list.e(list.b + index) as E
    }

    override val size: Int get() = (this as h.j.j.a<*>).c
}
