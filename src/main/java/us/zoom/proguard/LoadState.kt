package us.zoom.proguard

/** A list page's load: still loading, or loaded with its data. */
sealed class LoadState<out T> {
    object Loading : LoadState<Nothing>()

    data class Success<T>(val data: T) : LoadState<T>()
}

/** Makes a `when` over a sealed type a statement the compiler checks for every case. */
val <T> T.exhaustive: T
    get() = this
