/*
 * Turns any throwable into a NetworkException, then derives two things from the result: fixed
 * user-facing text and whether a retry is worthwhile. Both toUserMessage and isRetryable take a
 * NetworkException, so a raw throwable must pass through toNetworkException first.
 */
package us.zoom.android.network.exception

/**
 * Exception mapper
 * Responsible for converting general exceptions to custom network exceptions
 */
object NetworkExceptionMapper {

    /**
     * Convert general exception to network exception
     */
    fun toNetworkException(throwable: Throwable): NetworkException {
        // Branch order matters because when takes the first match. SocketTimeoutException,
        // ConnectException and UnknownHostException are all IOException subclasses, and
        // JsonSyntaxException extends JsonParseException, so the specific branches must come
        // first. An existing NetworkException is returned unchanged, so mapping twice gives the
        // same object. A null throwable message is interpolated as the text "null".
        return when (throwable) {
            is NetworkException -> throwable

            // Network timeout
            is java.net.SocketTimeoutException ->
                NetworkException.TimeoutError("Connection timeout", throwable)

            // Connection failed
            is java.net.ConnectException ->
                NetworkException.NetworkError("Connection failed: ${throwable.message}", -1, throwable)

            // Unknown host
            is java.net.UnknownHostException ->
                NetworkException.NetworkError("Unknown host: ${throwable.message}", -1, throwable)

            // IO error
            is java.io.IOException ->
                NetworkException.NetworkError("Network error: ${throwable.message}", -1, throwable)

            // JSON syntax error
            is com.google.gson.JsonSyntaxException ->
                NetworkException.ParseError("Json Syntax issue: ${throwable.message}", throwable)

            // JSON parsing error
            is com.google.gson.JsonParseException ->
                NetworkException.ParseError("JSON parse error: ${throwable.message}", throwable)

            // Other exceptions
            else ->
                NetworkException.UnknownError("Unknown error: ${throwable.message}", cause = throwable)
        }
    }

    /**
     * Get user-friendly error message
     */
    fun toUserMessage(exception: NetworkException): String {
        // Lists every subclass, so adding one to the sealed class stops this compiling until it is
        // handled. Only BusinessError shows its own message, falling back to generic text when the
        // message is null.
        return when (exception) {
            is NetworkException.NetworkError -> "Network connection error, please check your network"
            is NetworkException.TimeoutError -> "Request timeout, please try again"
            is NetworkException.ParseError -> "Data parsing error"
            is NetworkException.AuthError -> "Authentication failed, please login again"
            is NetworkException.ServerError -> "Server error, please try again later"
            is NetworkException.BusinessError -> exception.message ?: "Business logic error"
            is NetworkException.UploadError -> "Upload failed, please try again"
            is NetworkException.UnknownError -> "Unknown error, please try again"
        }
    }

    /**
     * Check if should retry
     */
    fun isRetryable(exception: NetworkException): Boolean {
        // A ServerError is retryable only when its code is in 500..599: the default 500 or a 503
        // return true, while a ServerError built with 404 returns false. AuthError, ParseError,
        // BusinessError and UnknownError are never retried.
        return when (exception) {
            is NetworkException.TimeoutError -> true
            is NetworkException.NetworkError -> true
            is NetworkException.ServerError -> exception.code in 500..599
            is NetworkException.UploadError -> true
            else -> false
        }
    }
}
