package us.zoom.proguard

/** The navigation package's logger: messages go to [Logger2] under [LogConfig.TAG] or a given tag. */
object NavigationLogger {
    @JvmStatic
    fun logInfo(tag: String, message: String) {
        Logger2.info(tag, message)
    }

    @JvmStatic
    fun logWarning(tag: String, message: String) {
        Logger2.warn(tag, message)
    }
}

fun NavigationLogger.debug(message: String) {
    Logger2.debug(LogConfig.TAG, message)
}

fun NavigationLogger.info(message: String) {
    Logger2.info(LogConfig.TAG, message)
}

fun NavigationLogger.warn(message: String) {
    Logger2.warn(LogConfig.TAG, message)
}
