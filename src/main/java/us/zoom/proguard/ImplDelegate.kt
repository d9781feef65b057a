package us.zoom.proguard

/**
 * Holds the one implementation injected into an [EventSource] and runs queries against it. With nothing
 * injected a query answers null.
 */
class ImplDelegate<T>(private val tag: String) {
    @Volatile
    private var impl: T? = null

    fun inject(impl: T) {
        Logger2.info(tag, "inject called, impl=$impl")
        this.impl = impl
    }

    fun uninject() {
        Logger2.info(tag, "uninject called")
        impl = null
    }

    @Suppress("UNCHECKED_CAST")
    fun <R> delegateToImpl(block: (T) -> R): R {
        val current = impl
        if (current == null) {
            Logger2.warn(tag, "delegateToImpl called with no impl injected")
            return null as R
        }
        return block(current)
    }
}
