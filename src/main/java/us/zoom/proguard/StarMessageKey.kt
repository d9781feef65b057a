package us.zoom.proguard

/** A starred (bookmarked) message as the core lists it: its session and server time. */
data class StarMessageKey(val sessionId: String, val serverTime: Long)
