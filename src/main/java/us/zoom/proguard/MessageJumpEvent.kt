package us.zoom.proguard

/** The user asked to go to a message in its chat. */
class MessageJumpEvent(val message: ChatMessageItem)
