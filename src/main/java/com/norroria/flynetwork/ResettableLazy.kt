package com.norroria.flynetwork

/**
 * null marks "unset"; reset clears it so the next getValue reruns initializer.
 */
class ResettableLazy<T>(private val initializer: () -> T) {
    @Volatile
    private var cached: Any? = null

    /** The instance, made by the initializer on first use after creation or reset. */
    val value: T
        @JvmName("value") get() = getValue()

    @Suppress("UNCHECKED_CAST")
    fun getValue(): T {
        if (cached == null) {
            synchronized(this) {
                if (cached == null) {
                    cached = initializer()
                }
            }
        }
        return cached!! as T
    }

    fun reset() {
        cached = null
    }
}
