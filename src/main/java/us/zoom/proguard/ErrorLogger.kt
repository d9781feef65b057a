package us.zoom.proguard

/** Receives the network layer's non-fatal errors (a NetworkConfig may carry one). */
fun interface ErrorLogger {
    fun log(tag: String, message: String)
}
