package h

import java.io.Serializable

class Result<out T> : Serializable {

    companion object {
        /** Returns the exception held by a [Failure], or null for any other value. */
        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? = when (value) {
            is Failure -> value.exception
            else -> null
        }
    }

    /** A failed outcome holding its exception. */
    class Failure(exception: Throwable) : Serializable {
        @JvmField
        val exception: Throwable = exception

        /**
         * Throwable keeps Object equality, so two failures are equal only when they hold the same
         * exception instance.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception

        override fun hashCode(): Int = exception.hashCode()

        override fun toString(): String = "Failure($exception)"
    }
}
