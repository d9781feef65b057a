package us.zoom.proguard

/** Page side (JavaScript interface "android"): the page posts its messages as JSON strings. */
abstract class JavascriptMessageHandler {
    abstract fun postMessage(message: String)
}
