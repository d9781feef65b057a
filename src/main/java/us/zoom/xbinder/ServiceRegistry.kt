package us.zoom.xbinder

import us.zoom.proguard.ServiceFinder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/**
 * The objects this process serves over IPC, by class name: created on first call by the service
 * finders (in the order they were added), else through the class's no-argument constructor when
 * the class was registered, and then kept.
 */
object ServiceRegistry {
    private val finders = CopyOnWriteArrayList<ServiceFinder>()
    private val classes = ConcurrentHashMap<String, Class<*>>()
    private val services = ConcurrentHashMap<String, Any>()
    private val debugLogs = AtomicLong()

    @JvmStatic
    fun serviceFinders(): MutableList<ServiceFinder> = finders

    @JvmStatic
    fun newServiceMap(): MutableMap<String, Any> = ConcurrentHashMap()

    /** Lets the IPC layer create clazz for remote callers. */
    @JvmStatic
    fun registerServiceClass(clazz: Class<*>) {
        classes[clazz.name] = clazz
    }

    /** The served object of className, created on first use; null when nothing can create it. */
    @JvmStatic
    fun getService(className: String, constArgs: Array<out Any> = emptyArray(), beanArgs: Array<out Any> = emptyArray()): Any? {
        services[className]?.let { return it }
        val clazz = classes[className]
            ?: runCatching { Class.forName(className, false, XBinderConfig.current().classLoader) }.getOrNull()
            ?: return null
        val created = finders.firstNotNullOfOrNull { it.find(className, clazz, constArgs, beanArgs) }
            ?: if (classes.containsKey(className)) runCatching { clazz.getDeclaredConstructor().newInstance() }.getOrNull() else null
        return created?.let { services.putIfAbsent(className, it) ?: it }
    }

    /** Counts the debug lines the IPC layer wanted to log (kept even when its logger drops them). */
    @JvmStatic
    fun onDebugLog() {
        debugLogs.incrementAndGet()
    }

    @JvmStatic
    fun debugLogCount(): Long = debugLogs.get()
}
