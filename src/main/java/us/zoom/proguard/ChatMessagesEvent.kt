package us.zoom.proguard

/** The meeting's chat received messages (ZmConfLiveDataType.CHAT_MESSAGES_RECEIVED). */
class ChatMessagesEvent
