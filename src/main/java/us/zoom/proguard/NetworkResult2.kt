package us.zoom.proguard

import us.zoom.android.network.exception.NetworkException

/**
 * The outcome of one network request: the data, the mapped failure, no content, or still running.
 * Retrofit service methods may return it directly (ResultCallAdapterFactory builds it). Not sealed:
 * callers handle only the states they expect.
 */
abstract class NetworkResult2<out T> {
    data class Success<out T>(val data: T) : NetworkResult2<T>()

    data class Failure(val exception: NetworkException) : NetworkResult2<Nothing>()

    object Empty : NetworkResult2<Nothing>()

    object Loading : NetworkResult2<Nothing>()

    fun isSuccess(): Boolean = this is Success

    fun isEmpty(): Boolean = this is Empty

    /** The same result with the data transformed; other states pass through. */
    @Suppress("UNCHECKED_CAST")
    fun <R> map(transform: (T) -> R): NetworkResult2<R> =
        if (this is Success) Success(transform(data)) else this as NetworkResult2<R>
}
