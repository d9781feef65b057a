package us.zoom.proguard

/** A chat was starred ([isStar]) or unstarred. */
class StarEvent(val sessionId: String?, val isStar: Boolean)
