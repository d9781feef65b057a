package us.zoom.proguard

import com.belrozo.videobox.confapp.meeting.reaction.ReactionHelper

/**
 * Sends the user's reactions to the meeting (through the conference's reaction API) and answers what the user may
 * send (the native core's answers).
 */
object EmojiSender {
    private val reactions = ReactionHelper()

    /** A reaction by its type code, in the skin tone [skinTone]. */
    @JvmStatic
    fun sendEmoji(emojiType: Int, skinTone: Int): Boolean = reactions.sendEmojiReaction(emojiType, skinTone)

    /** An animated reaction (DynamicEmojiType's ordinal) shown over the user's video. */
    @JvmStatic
    fun sendDynamicEmoji(emojiType: Int, skinTone: Int): Boolean =
        MainboardGate.isLoaded() && sendDynamicEmojiImpl(emojiType, skinTone)

    /** A reaction given as its emoji text. */
    @JvmStatic
    fun sendEmojiText(emoji: String): Boolean = reactions.sendEmojiReaction(emoji, 1)

    /** Whether [user] may send reactions in this meeting. */
    @JvmStatic
    fun canSendReaction(user: ConfUserInfo): Boolean =
        MainboardGate.isLoaded() && canSendReactionImpl(user.confInstInfo.confInstType, user.userID)

    /** The meeting offers more than the first five reactions. */
    @JvmStatic
    fun isHigherThanFiveSupported(): Boolean = MainboardGate.isLoaded() && isHigherThanFiveSupportedImpl()

    /** The meeting offers more than the first nine reactions. */
    @JvmStatic
    fun isHigherThanNineSupported(): Boolean = MainboardGate.isLoaded() && isHigherThanNineSupportedImpl()

    /** The account lets the user send more than the first nine reactions. */
    @JvmStatic
    fun isHigherThanNineAllowed(): Boolean = MainboardGate.isLoaded() && isHigherThanNineAllowedImpl()

    private external fun sendDynamicEmojiImpl(emojiType: Int, skinTone: Int): Boolean

    private external fun canSendReactionImpl(confInstType: Int, userId: Long): Boolean

    private external fun isHigherThanFiveSupportedImpl(): Boolean

    private external fun isHigherThanNineSupportedImpl(): Boolean

    private external fun isHigherThanNineAllowedImpl(): Boolean
}
