package us.zoom.proguard

/** Conference state the meeting UI shows in several places. */
interface CommonAPI {
    fun getAudioSourceType(): Int
    fun getParticipantCount(): Int
    fun isZRPaired(): Boolean
    fun getCompanionMeetingAction(): Int
    fun isFloatReactionDisplayed(): Boolean
    fun getUnreadQACount(): Int
    fun getMeetingTopbarTitle(): String
    fun getUnreadChatCount(): Int

    /** (is a poll started, is a poll's result shared). */
    fun getPollStatus(): Pair<Boolean, Boolean>
}
