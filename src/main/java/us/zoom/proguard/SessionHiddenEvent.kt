package us.zoom.proguard

/** A chat was hidden from the chat lists. */
class SessionHiddenEvent(val sessionId: String)
