package us.zoom.proguard

/**
 * Receives the callbacks that ZmProcessEmojiUniversalUISink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface ProcessEmojiUniversalUIObserver {
    fun OnProcessEmojiReactionReceived(confInstInfo: ConfInstInfo, isMyself: Boolean, reactionType: Int, senderID: Long, senderName: String, emojiContent: String, emojiCategory: Int) {}
}
