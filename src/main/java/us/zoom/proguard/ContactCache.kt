package us.zoom.proguard

import us.zoom.zmsg.model.ZmBuddyMetaInfo

/** The contacts of the one-to-one chats the All list loaded last, by session id, kept while its view lives. */
object ContactCache {
    private val contacts = HashMap<String, ZmBuddyMetaInfo>()

    fun preload(items: List<ChatListItem2>) {
        for (item in items) {
            val sessionId = item.sessionId ?: continue
            item.getBuddyMetaInfo()?.let { contacts[sessionId] = it }
        }
    }

    fun clear() {
        contacts.clear()
    }
}
