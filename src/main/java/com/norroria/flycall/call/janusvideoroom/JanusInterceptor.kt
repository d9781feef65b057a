package com.norroria.flycall.call.janusvideoroom

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks for the "janus-protocol" WebSocket sub-protocol, which the gateway requires on its
 * WebSocket transport.
 */
class JanusInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Sec-WebSocket-Protocol", "janus-protocol")
            .build()
        return chain.proceed(request)
    }
}
