package us.zoom.proguard

import us.zoom.android.network.exception.NetworkException

/**
 * Callbacks of one network request, set with the DSL (`onSuccess { }`, `onError { }`,
 * `onLoading { }`, `onEmpty { }`) and invoked by whoever runs the request.
 */
class NetworkListener<T> {
    var onSuccess: ((NetworkResult2.Success<T>) -> Unit)? = null
    var onError: ((NetworkException) -> Unit)? = null
    var onLoading: ((NetworkResult2.Loading) -> Unit)? = null
    var onEmpty: ((NetworkResult2.Empty) -> Unit)? = null

    fun onSuccess(block: (NetworkResult2.Success<T>) -> Unit) {
        onSuccess = block
    }

    fun onError(block: (NetworkException) -> Unit) {
        onError = block
    }

    fun onLoading(block: (NetworkResult2.Loading) -> Unit) {
        onLoading = block
    }

    fun onEmpty(block: (NetworkResult2.Empty) -> Unit) {
        onEmpty = block
    }
}
