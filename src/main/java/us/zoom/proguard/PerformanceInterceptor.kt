/*
 * Times each call through chain.proceed with the monotonic nanoTime clock, logs method, path,
 * status code and milliseconds, and returns the response unchanged.
 */
package us.zoom.proguard

import okhttp3.Interceptor
import okhttp3.Response

/** Logs how long each request of the offline message API took. */
class PerformanceInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        val response = chain.proceed(request)
        // Integer division truncates, so 1,999,999 ns logs as 1ms.
        val tookMs = (System.nanoTime() - start) / 1_000_000
        Logger2.info(TAG, "${request.method} ${request.url.encodedPath} -> ${response.code} in ${tookMs}ms")
        return response
    }

    companion object {
        private const val TAG = "PerformanceInterceptor"
    }
}
