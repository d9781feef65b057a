package us.zoom.proguard

import us.zoom.videomeetings.R

/** The chats the user pinned in the chat list's row menu (kept while the app runs). */
class PinSessionHelper private constructor() {
    private val pinned = HashSet<String>()

    /** A row that stands for a chat can be pinned or unpinned. */
    fun canShowPinItem(item: ChatListItem2): Boolean = !item.isSpecialSession()

    fun getPinItemLabel(item: ChatListItem2): String = AppContextHolder.getString(
        if (isPinned(item.sessionId)) R.string.zm_lbl_unpin_chat else R.string.zm_lbl_pin_chat
    )

    fun isPinned(sessionId: String?): Boolean = sessionId != null && sessionId in pinned

    /** Pins the row's chat, or unpins it when it was pinned. */
    fun togglePin(item: ChatListItem2) {
        val sessionId = item.sessionId ?: return
        if (!pinned.remove(sessionId)) pinned.add(sessionId)
    }

    companion object {
        private val instance = PinSessionHelper()

        @JvmStatic
        fun getInstance(): PinSessionHelper = instance
    }
}
