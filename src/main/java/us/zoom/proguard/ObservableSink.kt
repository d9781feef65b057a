package us.zoom.proguard

/**
 * A sink that the native core calls back into: observers register here and each callback is handed to
 * every registered observer in turn.
 */
interface ObservableSink<T> {
    fun observe(observer: T)

    fun unobserve(observer: T)

    fun dispatchToObservers(block: (T) -> Unit)
}
