package us.zoom.proguard

/** Writes to the app log under [tag]. */
class DefaultLogger(private val tag: String) : TabsLogger {
    override fun error(msg: String) {
        Logger2.error(tag, msg)
    }
}
