package us.zoom.proguard

/** A message changed and its rows are rebuilt. */
class MessageRefreshEvent(val sessionId: String?, val messageId: String?)
