package us.zoom.proguard

/**
 * The implementation injected into ZmAppWebviewSink: the native core asks it for the values below.
 */
interface WebviewSinkHandler {
    fun getWebviewVersionInUse(webviewId: String, runningEnv: Int): String
}
