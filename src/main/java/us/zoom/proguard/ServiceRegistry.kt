package us.zoom.proguard

import java.util.concurrent.ConcurrentHashMap
import us.zoom.bridge.core.BridgeRouter
import us.zoom.libtools.ZmBaseApplication

/**
 * Services of the process by their interface: the audio route managers register the route-type
 * provider and the audio module service here, and look up the app's route manager policy.
 */
object ServiceRegistry {
    private val services = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    val instance: ServiceRegistry
        get() = this

    fun <T : Any> register(type: Class<T>, service: T) {
        services[type] = service
    }

    fun <T : Any> unregister(type: Class<T>) {
        services.remove(type)
    }

    fun <T : Any> get(type: Class<T>): T? = type.cast(services[type])

    /** The service registered under the type the caller expects. */
    inline fun <reified T : Any> getService(): T? = get(T::class.java)

    /** Makes sure the router has loaded every module's route tables before a navigation looks up its services. */
    fun refresh() {
        ZmBaseApplication.getInstance()?.let { BridgeRouter.init(it) }
    }
}
