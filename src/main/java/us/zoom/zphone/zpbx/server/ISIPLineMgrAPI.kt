package us.zoom.zphone.zpbx.server

/**
 * The core's manager of the user's phone lines (own and shared lines, their registration); its
 * events come back through ISIPLineMgrEventSinkUI.
 */
class ISIPLineMgrAPI(private val nativeHandle: Long) {
    fun getNativeHandle(): Long = nativeHandle
}
