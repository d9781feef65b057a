/*
 * Creates, on first use of io() or scheduler(), a cached pool for blocking work and a two-thread
 * scheduled pool, whose threads are named by prefix plus count.
 */
package us.zoom.proguard

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** The app's shared background executors (daemon threads). */
object EventBus2 {
    private fun factory(name: String): ThreadFactory {
        // Each factory keeps its own counter, so each pool's threads are numbered from 1 on, e.g.
        // zm-io-1, then zm-io-2.
        val count = AtomicInteger()
        return ThreadFactory { r ->
            Thread(r, "$name-${count.incrementAndGet()}").apply { isDaemon = true }
        }
    }

    private val ioExecutor: ExecutorService by lazy { Executors.newCachedThreadPool(factory("zm-io")) }

    private val scheduledExecutor: ScheduledExecutorService by lazy {
        Executors.newScheduledThreadPool(2, factory("zm-scheduler"))
    }

    /** For blocking I/O work. */
    @JvmStatic
    fun io(): ExecutorService = ioExecutor

    /** For delayed, periodic and short background tasks. */
    @JvmStatic
    fun scheduler(): ScheduledExecutorService = scheduledExecutor
}
