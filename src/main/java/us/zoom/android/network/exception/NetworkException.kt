/*
 * Sealed set of network failure types, each fixing which of message, code and cause it carries.
 * The code defaults to -1 unless a subclass sets it. TimeoutError, ParseError and UploadError
 * always keep -1. AuthError defaults to 401 and ServerError to 500. BusinessError also carries an
 * arbitrary data payload. Because the class is sealed, a when over it can list every subclass and
 * need no else branch, as NetworkExceptionMapper does.
 */
package us.zoom.android.network.exception

/**
 * Network exception hierarchy
 * Defines various types of network-related exceptions, providing detailed error information
 */
sealed class NetworkException(
    message: String?,
    val code: Int = -1,
    cause: Throwable? = null
) : Exception(message, cause) {

    /**
     * Shows the runtime class, message, code and hash code, e.g. an AuthError("Expired") prints as
     * "class ...NetworkException$AuthError[Expired;401]@" followed by its hash code.
     */
    override fun toString(): String {
        return "${this::class.java}[$message;$code]@${this.hashCode()}"
    }

    /**
     * Network connection error
     */
    class NetworkError(
        message: String,
        code: Int,
        cause: Throwable? = null
    ) : NetworkException(message, code, cause)

    /**
     * Timeout error
     */
    class TimeoutError(
        message: String,
        cause: Throwable? = null
    ) : NetworkException(message, cause = cause)

    /**
     * Data parsing error
     */
    class ParseError(
        message: String,
        cause: Throwable? = null
    ) : NetworkException(message, cause = cause)

    /**
     * Authentication error
     */
    class AuthError(
        message: String,
        code: Int = 401
    ) : NetworkException(message, code)

    /**
     * Server error
     */
    class ServerError(
        message: String,
        code: Int = 500,
    ) : NetworkException(message, code)

    /**
     * Business logic error
     */
    class BusinessError(
        message: String,
        code: Int,
        val data: Any? = null
    ) : NetworkException(message, code)

    /**
     * Upload error
     */
    class UploadError(
        message: String,
        cause: Throwable? = null
    ) : NetworkException(message, cause = cause)

    /**
     * Unknown error
     */
    class UnknownError(
        message: String,
        code: Int = -1,
        cause: Throwable? = null
    ) : NetworkException(message, code, cause)
}
