package us.zoom.proguard

/**
 * Bus event for a chat deep link the core reports (AppBridgeUIHandler): the client the link
 * belongs to and the action it asks for.
 */
data class DeeplinkEvent(val clientId: String, val action: String)
