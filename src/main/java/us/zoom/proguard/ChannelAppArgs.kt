package us.zoom.proguard

/**
 * What opens a channel app page: the app, the page of it to route to, the chat it is opened from
 * (and whether that chat is a group), the action that opened it and where it was opened from.
 */
data class ChannelAppArgs(
    val appId: String?,
    val routingUrl: String?,
    val sessionId: String?,
    val actionId: String?,
    val openSrc: String?,
    val isGroup: Boolean,
)
