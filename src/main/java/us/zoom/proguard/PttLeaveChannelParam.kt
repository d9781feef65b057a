package us.zoom.proguard

/** A leave request: the channel, the web request to answer (if any) and whether its notification goes. */
data class PttLeaveChannelParam(val channelId: String, val jsCallId: String?, val needRemoveNotification: Boolean)
