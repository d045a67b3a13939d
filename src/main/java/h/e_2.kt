package h

import java.io.Serializable

class e_2<out T> : Serializable {

    companion object {
        /** Returns the exception held by a failure [a], or null for any other value. */
        @JvmStatic
        fun a(o: Any?): Throwable? = when (o) {
            is a -> o.a_4
            else -> null
        }
    }

    /** A failed outcome holding its exception. */
    class a(exception: Throwable) : Serializable {
        @JvmField
        val a_4: Throwable = exception

        /**
         * Throwable keeps Object equality, so two failures are equal only when they hold the same
         * exception instance.
         */
        override fun equals(other: Any?): Boolean = other is a && a_4 == other.a_4

        override fun hashCode(): Int = a_4.hashCode()

        override fun toString(): String = "Failure($a_4)"
    }
}
