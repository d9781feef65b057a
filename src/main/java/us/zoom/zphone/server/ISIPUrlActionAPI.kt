package us.zoom.zphone.server

/**
 * The core's handler of phone links (tel:, sip:, call and SMS actions) of a module; its results
 * come back through ISIPUrlActionSinkUI.
 */
class ISIPUrlActionAPI(private val nativeHandle: Long) {
    fun getNativeHandle(): Long = nativeHandle
}
