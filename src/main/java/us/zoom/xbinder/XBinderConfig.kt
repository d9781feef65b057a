/*
 * Keeps one process-wide XBinderConfig in a volatile field that install replaces, and the static
 * accessors read from whichever instance is current, so edits to an installed instance show at
 * once. addServiceFinder and registerAdapter write into shared registries instead, skipping
 * finders already listed and types that already have an adapter.
 */
package us.zoom.xbinder

import us.zoom.proguard.AdapterRegistry
import us.zoom.proguard.ServiceFinder
import us.zoom.proguard.TypeAdapter

class XBinderConfig {
    companion object {
        const val NO_TIMEOUT: Long = -1
        const val INVALID_ID: Long = -2

        /** The config of this process; XBinderProvider installs the one its createBinder returns. */
        @Volatile
        private var current = XBinderConfig()

        @JvmStatic
        fun install(config: XBinderConfig) {
            current = config
        }

        @JvmStatic
        fun current(): XBinderConfig = current

        @JvmStatic
        fun logger(): Logger2 = current.logger

        @JvmStatic
        fun exceptionHandler(): ExceptionReporter = current.errorHandler

        @JvmStatic
        fun deadProcessListener(): DeadProcessListener = current.binder

        /** Calls slower than this (ms) are logged; -1 logs none, -2 logs all. */
        @JvmStatic
        fun timeThreshold(): Long = current.timeThreshold
    }

    private var logger: Logger2 = Logger2.NoOpLogger

    fun setLogger(logger: Logger2) {
        this.logger = logger
    }

    /**
     * No setter exists, so deadProcessListener always returns this no-op listener.
     */
    val binder: DeadProcessListener = DeadProcessListener.NoOp

    private var errorHandler: ExceptionReporter = ExceptionReporter.StackTraceReporter

    fun setErrorHandler(handler: ExceptionReporter) {
        errorHandler = handler
    }

    /**
     * Defaults to -1, so no call is logged until this is set.
     */
    var timeThreshold: Long = -1

    fun addServiceFinder(serviceFinder: ServiceFinder) {
        ServiceRegistry.serviceFinders().run { if (!contains(serviceFinder)) add(serviceFinder) }
    }

    fun registerAdapter(type: Class<*>, adapter: TypeAdapter<*>) {
        AdapterRegistry.let {
            if (!it.hasAdapter(type)) {
                it.register(type, adapter)
            }
        }
    }

    /**
     * Disabled by default
     */
    private var enabled: Boolean = false

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun isEnabled(): Boolean = enabled

    var timeoutMillis: Long = NO_TIMEOUT

    /**
     * Defaults to the loader of this class; the !! throws if that loader is null.
     */
    var classLoader: ClassLoader = XBinderConfig::class.java.classLoader!!
}
