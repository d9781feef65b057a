package us.zoom.proguard

/**
 * The implementation injected into ZmMessengerUISink: the native core asks it for the values below.
 */
interface MessengerUIEvent {
    fun On_GetNetworkConnectionType(): Int
}
