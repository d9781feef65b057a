package us.zoom.proguard

import java.util.concurrent.ConcurrentHashMap

/** The TypeAdapters of the IPC layer, by type. */
object AdapterRegistry {
    private val adapters = ConcurrentHashMap<Class<*>, TypeAdapter<*>>()

    @JvmStatic
    fun hasAdapter(type: Class<*>): Boolean = adapters.containsKey(type)

    @JvmStatic
    fun register(type: Class<*>, adapter: TypeAdapter<*>) {
        adapters[type] = adapter
    }

    /** The adapter of type or of its nearest registered supertype. */
    @JvmStatic
    fun get(type: Class<*>): TypeAdapter<*>? =
        adapters[type] ?: adapters.entries.filter { it.key.isAssignableFrom(type) }
            .reduceOrNull { a, b -> if (a.key.isAssignableFrom(b.key)) b else a }?.value
}
