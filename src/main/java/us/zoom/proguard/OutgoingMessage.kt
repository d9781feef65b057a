package us.zoom.proguard

/** A reply to a meeting reminder, sent into the meeting's chat ([messageId] is the reminded message). */
class OutgoingMessage(
    text: String,
    sessionId: String,
    isPMC: Boolean,
    val messageId: String? = null,
    val bySelf: Boolean = false
) : SendMessageData(text, sessionId, isPMC)
