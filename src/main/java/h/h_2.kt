package h

/**
 * Holds [a], the sentinel that marks a lazy value as not initialized yet.
 */
internal object h_2 {
    @JvmField
    val a = Any()
}
