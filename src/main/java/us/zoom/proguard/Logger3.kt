package us.zoom.proguard

/** Tagged logging (tag first) over [Logger2]. */
object Logger3 {
    @JvmStatic
    fun log(tag: String, message: String) {
        Logger2.info(tag, message)
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        Logger2.info(tag, message)
    }

    @JvmStatic
    fun debug(tag: String, message: String) {
        Logger2.debug(tag, message)
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        Logger2.warn(tag, message)
    }
}
