package us.zoom.proguard

import us.zoom.component.features.chat.UI.fragment.MMChatInputFragment

/** How long a message may be in a chat: the chat input's limit, the same for every session. */
object InputLimitUtils {
    @Suppress("UNUSED_PARAMETER")
    fun getMaxInputLength(inst: MessengerInstance, sessionId: String?): Int = MMChatInputFragment.MAX_INPUT_LENGTH
}
