package us.zoom.proguard

/** A row of a sectioned chat list: the chat it shows. */
class ChatListItem(val session: ChatListItem2)
