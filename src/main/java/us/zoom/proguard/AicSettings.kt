package us.zoom.proguard

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.libtools.storage.PreferenceUtil

/**
 * The AI Companion in the meeting the user is in: whether its features run, whether a summary may be
 * started, and whether its entry (with its notice panel) shows. Answers are the meeting SDK's AI
 * Companion facade's for the current conference instance.
 */
object AicSettings {
    private fun current(): ConfInstInfo = ZmMeetingSDKMgr.config.confContext.currentConfInstInfo

    private fun aic(): AicUniversalUi = ZmMeetingSDKMgr.getNativeBridge().getAicUniversalUi()

    /** Whether an AI Companion feature (summary, transcript) runs now. */
    @JvmStatic
    fun isAICON(): Boolean = aic().isAicFeatureStarted(current())

    /** Whether the summary may be started for this meeting without asking anyone. */
    @JvmStatic
    fun shouldAutoStartSummary(): Boolean = aic().canStartSummary(current())

    /** Whether the AI Companion's entry shows, and with it the panel that tells about it. */
    @JvmStatic
    fun shouldShowAicPlusNoticePanel(): Boolean = aic().isBtnAicNeedShow(current())

    /** Whether the user is the meeting's host or a co-host. */
    @JvmStatic
    fun isHostOrCoHost(): Boolean = ConfContext2.getInstance().getUserList().getMyself()?.isHostCoHost() ?: false

    /** Whether the user may stop the features or ask the host to. */
    @JvmStatic
    fun isStopFeaturesSupported(): Boolean = aic().hasStopAicPermission(current()) || canAskHostToStop()

    /** Whether the user may ask the host to stop the features. */
    @JvmStatic
    fun canAskHostToStop(): Boolean = aic().isAskHostStopAiBtnOfAicCustomizedDisclaimerVisible(current())

    /** Whether the meeting's disclaimer hides the stop button. */
    @JvmStatic
    fun isStopButtonRestricted(): Boolean = !aic().isStopAiBtnOfAicCustomizedDisclaimerVisible(current())

    /** Whether the meeting summary feature is on. */
    @JvmStatic
    fun isSummaryEnabled(): Boolean = isSummaryEnabledImpl()

    /** Whether the meeting queries (questions to the AI Companion) feature is on. */
    @JvmStatic
    fun isQueriesEnabled(): Boolean = isQueriesEnabledImpl()

    /** Whether the voice recording of a face-to-face meeting gets a summary. */
    @JvmStatic
    fun isVoiceRecordingSummaryEnabled(): Boolean = isVoiceRecordingSummaryEnabledImpl()

    /** Whether the webinar's practice session has a detail text for its start prompt. */
    @JvmStatic
    fun hasPracticeModeDetail(): Boolean = !getPracticeModeDetail().isNullOrEmpty()

    /** The webinar's practice session detail shown in its start prompt; null or empty when it has none. */
    @JvmStatic
    fun getPracticeModeDetail(): String? = getPracticeModeDetailImpl()

    /** Whether the meeting the user is in is a webinar (the prompts word themselves for it). */
    @JvmStatic
    fun isWebinar(): Boolean = BOConfigHelper.isWebinar()

    /** Remembers the user's "don't show again" on the prompt before turning the AI Companion off. */
    @JvmStatic
    fun setNotShowStopAicTip(notShow: Boolean) {
        PreferenceUtil.saveBooleanValue(KEY_NOT_SHOW_STOP_AIC_TIP, notShow)
    }

    /** Records the transcript option the core keeps for the conference (1 when a new transcript was started with the features). */
    @JvmStatic
    fun setTranscriptOption(confInstInfo: ConfInstInfo, option: Int) {
        setTranscriptOptionImpl(ConfInstInfoCodec.Encoder.encode(confInstInfo), option)
    }

    private const val KEY_NOT_SHOW_STOP_AIC_TIP = "aic_not_show_stop_aic_tip"

    private external fun isSummaryEnabledImpl(): Boolean

    @JvmStatic
    private external fun setTranscriptOptionImpl(confInstInfo: ByteArray, option: Int)

    private external fun isQueriesEnabledImpl(): Boolean

    private external fun isVoiceRecordingSummaryEnabledImpl(): Boolean

    private external fun getPracticeModeDetailImpl(): String?
}
