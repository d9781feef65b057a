/*
 * Counts the requests that pass through an OkHttp chain in atomic counters, which concurrent calls
 * can update without a lock. intercept counts each request before proceeding. Then, whether the
 * chain returns a response or throws, it times the request through record and counts any failure.
 * getStats copies the counters into a NetworkPerformance snapshot, and resetStats zeroes them.
 */
package us.zoom.proguard

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that counts requests, failures and time spent. [logRequests] logs each request's
 * outcome; [perHost] also counts requests by host.
 */
class NetworkMetrics(
    private val logRequests: Boolean,
    private val perHost: Boolean
) : Interceptor {

    private val requests = AtomicLong()
    private val failures = AtomicLong()
    private val totalMs = AtomicLong()
    private val maxMs = AtomicLong()
    private val hosts = ConcurrentHashMap<String, AtomicLong>()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        // Counted before proceeding, so a request that throws still appears in requestCount and in
        // its host's count.
        requests.incrementAndGet()
        if (perHost) {
            hosts.getOrPut(request.url.host) { AtomicLong() }.incrementAndGet()
        }
        try {
            val response = chain.proceed(request)
            val ms = record(start)
            // A response with a status outside 200..299 counts as a failure too, yet it is still
            // returned to the caller.
            if (!response.isSuccessful) failures.incrementAndGet()
            if (logRequests) {
                Logger2.debug(TAG, "${request.method} ${request.url} -> ${response.code} in ${ms}ms")
            }
            return response
        } catch (e: Exception) {
            val ms = record(start)
            failures.incrementAndGet()
            if (logRequests) {
                Logger2.debug(TAG, "${request.method} ${request.url} failed after ${ms}ms: ${e.message}")
            }
            // Rethrown unchanged after counting, so the caller sees the original exception.
            throw e
        }
    }

    private fun record(startNanos: Long): Long {
        // Whole milliseconds, truncated: 2_750_000 ns elapsed gives 2 ms.
        val ms = (System.nanoTime() - startNanos) / 1_000_000
        totalMs.addAndGet(ms)
        maxMs.accumulateAndGet(ms) { a, b -> maxOf(a, b) }
        return ms
    }

    fun getStats(): NetworkPerformance {
        val count = requests.get()
        // averageMs is total time divided by request count in integer division, and 0 before any
        // request: 2500 ms over 4 requests gives 625.
        return NetworkPerformance(
            requestCount = count,
            failureCount = failures.get(),
            averageMs = if (count == 0L) 0L else totalMs.get() / count,
            maxMs = maxMs.get(),
            requestsByHost = hosts.mapValues { it.value.get() }
        )
    }

    fun resetStats() {
        requests.set(0)
        failures.set(0)
        totalMs.set(0)
        maxMs.set(0)
        hosts.clear()
    }

    data class NetworkPerformance(
        val requestCount: Long,
        val failureCount: Long,
        val averageMs: Long,
        val maxMs: Long,
        val requestsByHost: Map<String, Long>
    ) {
        fun summary(): String =
            "requests=$requestCount failures=$failureCount avg=${averageMs}ms max=${maxMs}ms" +
                if (requestsByHost.isEmpty()) "" else " hosts=$requestsByHost"
    }

    companion object {
        private const val TAG = "NetworkMetrics"
    }
}
