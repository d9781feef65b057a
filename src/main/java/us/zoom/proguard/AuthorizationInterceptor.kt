package us.zoom.proguard

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts "Authorization: Bearer <token>" on each request. The token is asked for per request; with
 * no token the request goes out unchanged.
 */
class AuthorizationInterceptor private constructor(
    private val tokenSource: () -> String?
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = tokenSource()
        if (token.isNullOrEmpty()) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header(HEADER, "Bearer $token").build())
    }

    companion object {
        const val HEADER = "Authorization"

        /** The provider's token, read at each request. */
        @JvmStatic
        fun fromProvider(tokenProvider: () -> String?): AuthorizationInterceptor =
            AuthorizationInterceptor(tokenProvider)

        /** A supplier that may fail: a failing supplier sends the request without a token. */
        @JvmStatic
        fun fromTokenSupplier(supplier: () -> String?): AuthorizationInterceptor =
            AuthorizationInterceptor {
                try {
                    supplier()
                } catch (e: Exception) {
                    Logger2.warning("AuthorizationInterceptor", "token supplier failed: ${e.message}")
                    null
                }
            }
    }
}
