package us.zoom.proguard

/** A reaction to a chat message: add or remove [emoji]. */
open class ReactMessageData(
    val sessionId: String,
    val messageId: String,
    val emoji: String = "\uD83D\uDC4D",
    val reactType: String = "add"
)
