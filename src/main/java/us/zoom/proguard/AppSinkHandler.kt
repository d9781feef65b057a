package us.zoom.proguard

/**
 * The implementation injected into ZmAppSink: the native core asks it for the values below.
 */
interface AppSinkHandler {
    fun getExtraRequestHeaderMap(wvGUID: String): Map<String, String>
}
