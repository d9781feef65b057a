package us.zoom.proguard

/**
 * A component of the conference process that the SDK main module brings up and down with the
 * mainboard (see ZmSDKMainModule.initialize / unInitialize). Both calls are idempotent.
 */
abstract class ConfLifecycleComponent(private val tag: String) {
    @Volatile
    var isInitialized: Boolean = false
        private set

    @Synchronized
    fun initialize() {
        if (isInitialized) {
            return
        }
        Logger2.info(tag, "initialize")
        isInitialized = true
        onInitialize()
    }

    @Synchronized
    fun unInitialize() {
        if (!isInitialized) {
            return
        }
        Logger2.info(tag, "unInitialize")
        isInitialized = false
        onUnInitialize()
    }

    protected open fun onInitialize() {}

    protected open fun onUnInitialize() {}
}
