package us.zoom.proguard

/** A thumbs-up ("add") or its removal from a notification's Like action. */
class ReactionRequest(sessionId: String, msgId: String, action: String = "add") :
    ReactMessageData(sessionId, msgId, reactType = action)
