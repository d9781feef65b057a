/*
 * Declares a leveled logging interface whose methods let callers omit the tag, plus a no-op
 * implementation that discards every message.
 */
package us.zoom.xbinder

interface Logger2 {
    fun verbose(tag: String = NoOpLogger.DEFAULT_TAG, msg: String)

    fun debug(tag: String = NoOpLogger.DEFAULT_TAG, msg: String)

    fun info(tag: String = NoOpLogger.DEFAULT_TAG, msg: String)

    fun warn(tag: String = NoOpLogger.DEFAULT_TAG, msg: String)

    fun error(tag: String = NoOpLogger.DEFAULT_TAG, msg: String, e: Throwable? = null)

    object NoOpLogger : Logger2 {
        // Used as the tag by every level when callers leave it out.
        const val DEFAULT_TAG = "xbinder"

        // Verbose and debug still call ServiceRegistry.onDebugLog each time, even though the
        // message is dropped; info, warn and error do nothing.
        override fun verbose(tag: String, msg: String) {
            ServiceRegistry.onDebugLog()
        }

        override fun debug(tag: String, msg: String) {
            ServiceRegistry.onDebugLog()
        }

        override fun info(tag: String, msg: String) = Unit

        override fun warn(tag: String, msg: String) = Unit

        override fun error(tag: String, msg: String, e: Throwable?) = Unit
    }
}
