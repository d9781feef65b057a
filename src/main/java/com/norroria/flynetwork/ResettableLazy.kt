package com.norroria.flynetwork

/**
 * null marks "unset"; reset clears it so the next getValue reruns initializer.
 */
class ResettableLazy<T>(private val initializer: () -> T) {
    @Volatile
    internal var value: Any? = null

    fun getValue(): T {
        if (value == null) {
            synchronized(this) {
                if (value == null) {
                    value = initializer()
                }
            }
        }
        return value!! as T
    }

    fun reset() {
        value = null
    }
}
