package us.zoom.proguard

/**
 * A sink whose callbacks need an answer: one implementation is injected and the sink asks it.
 */
interface EventSource<T> {
    fun inject(impl: T)

    fun uninject()

    fun <R> delegateToImpl(block: (T) -> R): R?
}
