package us.zoom.proguard

/**
 * State of the annotation SDK: its JNI facades call native code only once [initialize] has loaded the
 * annotation library.
 */
class AnnoSdkContext private constructor() {
    @Volatile
    private var initialized = false

    @Synchronized
    fun initialize() {
        if (initialized) {
            return
        }
        System.loadLibrary(LIBRARY)
        initialized = true
    }

    fun isInitialized(): Boolean = initialized

    @Synchronized
    fun unInitialize() {
        initialized = false
    }

    companion object {
        private const val LIBRARY = "annotate"
        private val instance = AnnoSdkContext()

        @JvmStatic
        fun getInstance(): AnnoSdkContext = instance
    }
}
