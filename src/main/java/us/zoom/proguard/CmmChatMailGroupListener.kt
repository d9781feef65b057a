package us.zoom.proguard

/**
 * Local changes of chat-mail groups that CmmChatMailManager reports (addGroupListener): a draft
 * group created or discarded, a group changed or removed. Every event has an empty default.
 */
interface CmmChatMailGroupListener {
    fun onDraftCreated() {}

    fun onDraftDiscarded() {}

    fun onGroupChanged(groupId: String) {}

    fun onGroupRemoved(groupId: String) {}
}
