package us.zoom.proguard

import us.zoom.component.sdk.loader.jni.ZmMainboardNative

/**
 * Loads the mainboard's native library once per process and hands out its JNI facade. Until
 * [initialize] has run, the facade's calls return their defaults without touching native code.
 */
object MainboardGate {
    private const val TAG = "MainboardGate"
    private const val LIBRARY = "zVideoApp"

    @Volatile
    private var loaded = false

    private val mainboard: MainboardService = ZmMainboardNative()

    @JvmStatic
    @Synchronized
    fun initialize() {
        if (loaded) {
            return
        }
        Logger2.info(TAG, "initialize: loading $LIBRARY")
        System.loadLibrary(LIBRARY)
        loaded = true
    }

    @JvmStatic
    fun isLoaded(): Boolean = loaded

    @JvmStatic
    fun getMainboard(): MainboardService = mainboard

    @JvmStatic
    @Synchronized
    fun release() {
        Logger2.info(TAG, "release")
        loaded = false
    }
}
