package us.zoom.proguard

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the business-layer dependencies that the app registers for the process it runs in (the common
 * one always, the conference ones in the meeting process), and the type of that process.
 */
object ZmBizManager {
    private const val TAG = "ZmBizManager"

    private val dependencies = CopyOnWriteArrayList<Any>()

    @Volatile
    var processType: Int = 0
        private set

    fun setProcessType(type: Int) {
        Logger2.info(TAG, "setProcessType: $type")
        processType = type
    }

    /** Registers a dependency once; registering the same object again has no effect. */
    fun registerDependency(dependency: Any?) {
        if (dependency == null) {
            Logger2.warn(TAG, "registerDependency: null ignored")
            return
        }
        if (dependencies.addIfAbsent(dependency)) {
            Logger2.info(TAG, "registerDependency: $dependency")
        }
    }

    /** The registered dependency that is an instance of [type], or null. */
    fun <T> getDependency(type: Class<T>): T? = dependencies.firstOrNull { type.isInstance(it) }?.let(type::cast)
}
