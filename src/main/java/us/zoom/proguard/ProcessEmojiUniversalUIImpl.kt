package us.zoom.proguard

/**
 * The implementation injected into ZmProcessEmojiUniversalUISink: the native core asks it for the values below.
 */
interface ProcessEmojiUniversalUIImpl {
    fun OnQueryEmojiStatus(confInstInfo: ConfInstInfo, emojiContent: String, emojiCategory: Int) {}
}
