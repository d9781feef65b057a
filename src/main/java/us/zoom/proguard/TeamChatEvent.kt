package us.zoom.proguard

/** Where a team-chat page sits: the keys from the tab down to the page, in order. */
class TeamChatEvent {
    private val keys = mutableListOf<String>()

    fun append(key: String): TeamChatEvent {
        keys.add(key)
        return this
    }
}
