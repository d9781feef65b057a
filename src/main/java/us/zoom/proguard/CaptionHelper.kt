package us.zoom.proguard

import android.content.Context
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/**
 * The meeting's caption state as the caption API reads it: what the core's caption manager (LTTMgr) answers for the
 * current conference, and the speakers of its caption lines.
 */
object CaptionHelper {
    private fun ltt(): LTTMgr = ZmMeetingSDKMgr.getNativeBridge().getLTTMgr()

    private fun info(): ConfInstInfo = ZmMeetingSDKMgr.config.confContext.currentConfInstInfo

    /** Whether the host lets the captions show. */
    fun isCaptionsAvailable(): Boolean = ltt().isAllowShowCaptions(info())

    fun canEnableCaptions(): Boolean = isCaptionsAvailable() && !ltt().isCaptionsDisabled(info())

    fun canRequestCaptions(): Boolean = ltt().isAllowRequestCaptions(info())

    /** Whether the meeting offers languages to translate captions to. */
    fun isTranslationSupported(): Boolean = ltt().getAvailableMeetingTranslationLanguages(info())?.isNotEmpty() == true

    fun isCaptionTranslationEnabled(): Boolean = isTranslationSupported()

    fun isTranslationLanguageAvailable(): Boolean = ltt().getMeetingTranslationLanguage(info()) != -1

    fun isTranslationLanguagesDisabled(): Boolean = !isTranslationSupported()

    /** Whether captions show translated now. */
    fun isTranslationOn(): Boolean = ltt().isTextTranslationStarted(info())

    /** Whether the original line shows beside its translation. */
    fun hasTranslationFlag(): Boolean = ltt().isShowOriginalAndTranslated(info())

    fun isSpokenLanguageSupported(): Boolean = SpeakingLanguageHelper.isSpeakingLanguageEnabled()

    fun getSpokenLanguageName(): String? = ltt().getLanguageTextById(info(), ltt().getMeetingSpeakingLanguage(info()))

    fun getTranslationLanguageName(): String? =
        ltt().getLanguageTextById(info(), ltt().getMeetingTranslationLanguage(info()))

    /** Whether the speaking language is the only caption language (no translation offered). */
    fun isSpeakingLanguageOnly(): Boolean = isSpokenLanguageSupported() && !isTranslationSupported()

    fun getSelectedSpeakingLanguage(): Int = ltt().getMeetingSpeakingLanguage(info())

    /** Whether the languages may be changed (the host did not lock them). */
    fun isLanguageSelectable(): Boolean = !ltt().isSpeakingLanguageLockedByHost(info())

    fun getSpeakingOnlyLanguageName(context: Context): String = getSpokenLanguageName() ?: ""

    fun isCaptionFeatureEnabled(): Boolean = CaptionManager.isCaptionSupported()

    fun isTranscriptSupported(): Boolean = CaptionManager.isCaptionSupported()

    /** Whether live transcription runs. */
    fun isLiveTranscriptionEnabled(): Boolean = ltt().isCaptionStarted(info())

    fun shouldUpdateSubtitleToggle(): Boolean = ltt().isTextSubscriptionOn(info())

    /** The speaker of a caption line. */
    fun getUser(ccMessage: ConfAppProtos.CCMessage): ConfUserInfo? =
        ZmMeetingSDKMgr.config.getUserModule().getUserRepository().getUser(info(), ccMessage.speakerId)

    fun isMyself(user: ConfUserInfo?): Boolean =
        user != null && user == ZmMeetingSDKMgr.config.getUserModule().getUserRepository().getMyself(info())

    fun getMyDisplayName(context: Context): String? =
        ZmMeetingSDKMgr.config.getUserModule().getUserRepository().getMyself(info())?.let { getUserDisplayName(it) }

    /** The name the core resolved for the speaker of the caption line [msgId]. */
    fun getCachedSpeakerName(msgId: String): String? =
        ZmMeetingSDKMgr.config.getCaptionModule().getSpeakerNameResolver().getSpeakerName(info(), msgId)

    fun getUserDisplayName(user: ConfUserInfo?): String? =
        user?.let { ZmMeetingSDKMgr.config.getUserModule().getUserNameFormatter().getDisplayName(it) }

    /** The picture of [user]. */
    fun getAvatarPath(user: ConfUserInfo?): String? =
        user?.let { ZmChatMultiInstHelper.getInstance().getUserById(it.userID)?.smallPicPath }
}
