package us.zoom.proguard

/** Where the sidebar layout service writes its errors. */
interface TabsLogger {
    fun error(msg: String)
}
