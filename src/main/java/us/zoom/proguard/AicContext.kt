package us.zoom.proguard

/** Names the conference instance (by its type) an AI Companion UI event is about. */
data class AicContext(val confInstType: Int)
