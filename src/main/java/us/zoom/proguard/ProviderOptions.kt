package us.zoom.proguard

/** The IPC layer's logger in the app's processes: every line goes to the app log (Logger2). */
object ProviderOptions : us.zoom.xbinder.Logger2 {
    override fun verbose(tag: String, msg: String) {
        Logger2.debug(tag, msg)
    }

    override fun debug(tag: String, msg: String) {
        Logger2.debug(tag, msg)
    }

    override fun info(tag: String, msg: String) {
        Logger2.info(tag, msg)
    }

    override fun warn(tag: String, msg: String) {
        Logger2.warn(tag, msg)
    }

    override fun error(tag: String, msg: String, e: Throwable?) {
        Logger2.error(tag, e, msg)
    }
}
