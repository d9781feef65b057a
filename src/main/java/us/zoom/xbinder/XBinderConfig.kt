package us.zoom.xbinder

import us.zoom.proguard.AdapterRegistry
import us.zoom.proguard.ServiceFinder
import us.zoom.proguard.TypeAdapter

class XBinderConfig {
    companion object {
        /**
         * Negative sentinels; NO_TIMEOUT is also the default for timeoutMillis.
         */
        const val NO_TIMEOUT: Long = -1
        const val INVALID_ID: Long = -2
    }

    var logger: Logger2 = Logger2.NoOpLogger

    val binder: DeadProcessListener = DeadProcessListener.NoOp

    var errorHandler: ExceptionReporter = ExceptionReporter.StackTraceReporter

    fun addServiceFinder(serviceFinder: ServiceFinder) {
        // A finder already in the list is not added again.
        ServiceRegistry.serviceFinders().run { if (!contains(serviceFinder)) add(serviceFinder) }
    }

    fun registerAdapter(type: Class<*>, adapter: TypeAdapter<*>) {
        AdapterRegistry.let {
            // The first adapter registered for a type wins; later ones are ignored.
            if (!it.hasAdapter(type)) {
                it.register(type, adapter)
            }
        }
    }

    /**
     * Disabled by default
     */
    var enabled: Boolean = false

    var timeoutMillis: Long = NO_TIMEOUT

    var classLoader: ClassLoader = XBinderConfig::class.java.classLoader!!
}
