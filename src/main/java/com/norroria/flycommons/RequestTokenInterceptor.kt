package com.norroria.flycommons

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the stored auth token as the "Authorization" header of every authenticated API request.
 * Before login there is no token and the request goes out unchanged; a 401 reply is then handled
 * by [TokenAuthenticator], which logs in again and retries with the new token.
 */
class RequestTokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = FlyUtils.decodedToken().trim()
        val request = if (token.isEmpty()) chain.request()
        else chain.request().newBuilder().header("Authorization", token).build()
        return chain.proceed(request)
    }
}
