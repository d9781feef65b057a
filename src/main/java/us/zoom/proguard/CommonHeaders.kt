/*
 * Keeps a process-wide map of header names to values that any thread may change, and copies each
 * entry onto every request passing through this interceptor.
 */
package us.zoom.proguard

import java.util.concurrent.ConcurrentHashMap
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the process-wide common headers to every request; a header the request sets itself is kept.
 */
class CommonHeaders : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        headers.forEach { (name, value) ->
            if (request.header(name) == null) {
                builder.header(name, value)
            }
        }
        return chain.proceed(builder.build())
    }

    companion object {
        private val headers = ConcurrentHashMap<String, String>()

        @JvmStatic
        fun addCommonHeader(name: String, value: String) {
            headers[name] = value
        }

        @JvmStatic
        fun removeCommonHeader(name: String) {
            headers.remove(name)
        }

        @JvmStatic
        fun getCommonHeaders(): Map<String, String> = HashMap(headers)
    }
}
