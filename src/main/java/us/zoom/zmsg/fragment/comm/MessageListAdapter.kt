package us.zoom.zmsg.fragment.comm

import us.zoom.proguard.ChatMessageItem

/** The adapter of a message list page's rows: the message shown at a position (null for a row without one). */
interface MessageListAdapter {
    fun getItem(position: Int): ChatMessageItem?
}
