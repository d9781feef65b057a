package us.zoom.proguard

/** Log settings of the main-screen navigation: the tag its messages are written under. */
object LogConfig {
    const val TAG = "ZmNavigation"

    /** The tag NavigationLogger's tagged calls use by default. */
    const val DEFAULT = TAG

    @JvmStatic
    fun log(message: String) {
        Logger2.info(TAG, message)
    }

    /** Logs [message] under [tag] (message first). */
    @JvmStatic
    fun i(message: String, tag: String) {
        Logger2.info(tag, message)
    }
}

fun LogConfig.logInfo(message: String) {
    Logger2.info(LogConfig.TAG, message)
}

fun LogConfig.logDebug(message: String) {
    Logger2.debug(LogConfig.TAG, message)
}
