package us.zoom.proguard

import com.belrozo.videobox.confapp.ConfAppProtos
import com.google.protobuf.InvalidProtocolBufferException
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
    @JvmOverloads
    fun canAskHostToStop(confInstInfo: ConfInstInfo? = null): Boolean =
        aic().isAskHostStopAiBtnOfAicCustomizedDisclaimerVisible(confInstInfo ?: current())

    /** Records whether the user agreed to the AI Companion's disclaimer, in the given conference or the current one. */
    @JvmStatic
    fun setDisclaimerAgreed(confInstInfo: ConfInstInfo?, agreed: Boolean) {
        setDisclaimerAgreedImpl(ConfInstInfoCodec.Encoder.encode(confInstInfo ?: current()), agreed)
    }

    /** Records whether the user agreed to the AI Companion's use in the meeting, in the given conference or the current one. */
    @JvmStatic
    fun setAiCompanionAgreed(confInstInfo: ConfInstInfo?, agreed: Boolean) {
        setAiCompanionAgreedImpl(ConfInstInfoCodec.Encoder.encode(confInstInfo ?: current()), agreed)
    }

    /** Whether the meeting's host is in the meeting. */
    @JvmStatic
    fun isHostAvailable(): Boolean = ConfContext2.getInstance().getUserList().getHostUser() != null

    /** Whether a co-host is in the meeting. */
    @JvmStatic
    fun isCoHostAvailable(): Boolean = ZmMeetingSDKMgr.getNativeBridge().getUserListApi().hasCoHostUserInMeeting(current())

    /** Whether a regulated user may ask the host to turn the AI Companion on (the core's answer). */
    @JvmStatic
    fun canAskHost(): Boolean = canAskHostImpl()

    /** The warning the core gives regulated users about the AI Companion's web page, for the given conference or the current one; empty when none. */
    @JvmStatic
    fun getWebWarningText(confInstInfo: ConfInstInfo?): String =
        getWebWarningTextImpl(ConfInstInfoCodec.Encoder.encode(confInstInfo ?: current())) ?: ""

    /** Whether the customized disclaimer offers "Stop AI Companion", in the given conference or the current one. */
    @JvmStatic
    fun canStopAiCompanion(confInstInfo: ConfInstInfo?): Boolean =
        aic().isStopAiBtnOfAicCustomizedDisclaimerVisible(confInstInfo ?: current())

    /** Whether the user has to agree to the AI Companion's disclaimer explicitly, in the given conference or the current one. */
    @JvmStatic
    fun isAgreeRequired(confInstInfo: ConfInstInfo?): Boolean =
        aic().isExplicitConsentForAicRequired(confInstInfo ?: current())

    /** The line the core gives under the customized disclaimer, for the given conference or the current one. */
    @JvmStatic
    fun getDescribeText(confInstInfo: ConfInstInfo?): String? =
        getDescribeTextImpl(ConfInstInfoCodec.Encoder.encode(confInstInfo ?: current()))

    /** The customized disclaimer (title, description, link) the core gives; null when none. */
    @JvmStatic
    fun getDisclaimerPrivacy(): ConfAppProtos.DisclaimerPrivacy? {
        val bytes: ByteArray = getDisclaimerPrivacyImpl() ?: return null
        return try {
            ConfAppProtos.DisclaimerPrivacy.parseFrom(bytes)
        } catch (e: InvalidProtocolBufferException) {
            null
        }
    }

    /** Whether the meeting's disclaimer hides the stop button. */
    @JvmStatic
    fun isStopButtonRestricted(): Boolean = !aic().isStopAiBtnOfAicCustomizedDisclaimerVisible(current())

    /** Whether the meeting summary feature is on (its flag, 32, among the features on now). */
    @JvmStatic
    fun isSummaryEnabled(): Boolean = (getFeatureFlags() and 32L) != 0L

    /** Whether the meeting queries (questions to the AI Companion) feature is on (its flag, 64, among the features on now). */
    @JvmStatic
    fun isQueriesEnabled(): Boolean = (getFeatureFlags() and 64L) != 0L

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

    /** Whether the AI Companion is on for the user's account in this meeting (its features can be enabled at all). */
    @JvmStatic
    fun isEnabled(): Boolean = isEnabledImpl()

    /** Whether requests to the host come without the requester's name (the host sees anonymous requests). */
    @JvmStatic
    fun isAnonymous(): Boolean = isAnonymousImpl()

    /** Whether the meeting's account lets a host start only some of the features (questions without the summary). */
    @JvmStatic
    fun isPartialFeatureEnabled(): Boolean = isPartialFeatureEnabledImpl()

    /** Whether the questions were already agreed to (turned on) in this meeting. */
    @JvmStatic
    fun isQueryAgreed(): Boolean = isQueryAgreedImpl()

    /** Whether the user is the meeting's original host (not a host by hand-over). */
    @JvmStatic
    fun isOriginalHost(): Boolean {
        val originalHost = ZmMeetingSDKMgr.getNativeBridge().getUIMgr().getOriginalHost() ?: return false
        return originalHost == ZmMeetingSDKMgr.getNativeBridge().getUserListApi().getMyself(current())
    }

    /** Whether the questions can be started together with a requested summary. */
    @JvmStatic
    fun shouldTurnOnFeatures(): Boolean = aic().canStartQuery(current())

    /** Whether the meeting has regulated users (their organisation restricts AI features). */
    @JvmStatic
    fun hasRegulatedUsers(confInstInfo: ConfInstInfo): Boolean =
        hasRegulatedUsersImpl(ConfInstInfoCodec.Encoder.encode(confInstInfo))

    /** Applies the query (questions) privilege setting the core recommends. */
    @JvmStatic
    fun applyQuerySetting(querySettingId: Int) {
        applyQuerySettingImpl(ConfInstInfoCodec.Encoder.encode(current()), querySettingId)
    }

    /** Answers an attendee's request to start the summary. */
    @JvmStatic
    fun respondToSummaryRequest(requestId: String, sendId: Long, approve: Boolean) {
        respondToSummaryRequestImpl(ConfInstInfoCodec.Encoder.encode(current()), requestId, sendId, approve)
    }

    /** Whether the user may ask for the AI Companion in this meeting (the account's admin allows it). */
    @JvmStatic
    fun isAicAllowed(): Boolean = ZmMeetingSDKMgr.getNativeBridge().getAiCompanionNative().isRequestAICompanionAllowed(current())

    /** Whether the meeting summary can be turned on in this meeting. */
    @JvmStatic
    fun isSummaryAvailable(): Boolean = aic().canEnableSummary(current())

    /** Whether the meeting questions can be turned on in this meeting. */
    @JvmStatic
    fun isQuestionsAvailable(): Boolean = aic().canEnableQuery(current())

    /** Whether the host's client is new enough for the AI Companion requests. */
    @JvmStatic
    fun isClientVersionSupported(): Boolean = isClientVersionSupportedImpl()

    /** The features on now as flags (32 summary, 64 questions). */
    @JvmStatic
    fun getFeatureFlags(): Long = getFeatureFlagsImpl()

    /**
     * Whether the choices the user made on the AI Companion start page still apply to the meeting; when not, the
     * page takes its checkboxes from the core's page info again.
     */
    @JvmStatic
    fun isReady(): Boolean = isReadyImpl()

    /**
     * Sends the host a participant's request about one feature (1 summary, 2 questions) of the stop page, with the
     * features and new transcript it covers.
     */
    @JvmStatic
    fun submitRequest(confInstInfo: ConfInstInfo, featureType: Int, withQueries: Boolean, withSummary: Boolean, withTranscript: Boolean) {
        submitRequestImpl(ConfInstInfoCodec.Encoder.encode(confInstInfo), featureType, withQueries, withSummary, withTranscript)
    }

    /** Whether an AI Companion feature other than the summary and the questions (a prompt feature) is on. */
    @JvmStatic
    fun isOtherFeatureOn(): Boolean = isOtherFeatureOnImpl()

    /** Whether the AI Companion is available in the meeting the user is in. */
    @JvmStatic
    fun isAicAvailable(): Boolean = isAicAvailableImpl()

    /** Whether the user can turn the meeting's AI Companion features on and off. */
    @JvmStatic
    fun canControlAic(): Boolean = aic().hasStopAicPermission(current())

    /** The AI Companion notice of the current conference (the features on, with their titles); null when it has none. */
    @JvmStatic
    fun getAiCompanionNotice(): ConfAppProtos.AICompanionNotice? {
        val bytes: ByteArray = ConfContext2.getInstance().getCurrentConfInst().getAICompanionNotice() ?: return null
        return try {
            ConfAppProtos.AICompanionNotice.parseFrom(bytes)
        } catch (e: InvalidProtocolBufferException) {
            null
        }
    }

    /** The meeting prompt item of the current conference (a prompt feature the host runs). */
    @JvmStatic
    fun getMeetingPromptItem(): ConfAppProtos.MeetingPromptItem? = aic().getMeetingPromptItem(current())

    /** Whether the meeting's AI Companion assets cannot be deleted with a turn-off (the core hides that choice), in the given conference or the current one. */
    @JvmStatic
    fun isDeleteAssetsUnsupported(confInstInfo: ConfInstInfo?): Boolean =
        aic().getTranscriptPageInfo(confInstInfo ?: current())?.isDeleteAssetsHidden ?: false

    /** Reports an AI Companion dialog event (event, action, location) to the core's tracking. */
    @JvmStatic
    fun trackEvent(event: Int, action: Int, location: Int) {
        trackEventImpl(event, action, location)
    }

    /** Records the questions' status in the core (1: on). */
    @JvmStatic
    fun setQuestionStatus(status: Int) {
        setQuestionStatusImpl(status)
    }

    /** The user declined turning the features of aicOption on again (the core stops offering them). */
    @JvmStatic
    fun onTurnOnAgainDeclined(aicOption: Long) {
        onTurnOnAgainDeclinedImpl(aicOption)
    }

    /** Whether every AI Companion feature of the meeting is on already. */
    @JvmStatic
    fun isAicFullyOn(): Boolean = isAicFullyOnImpl()

    /** Turns an AI Companion option on or off for the meeting (1: the summary). */
    @JvmStatic
    fun setOption(option: Int, on: Boolean) {
        setOptionImpl(option, on)
    }

    /** The AI Companion features turned off before a host or co-host joined (aicOption) and whether their assets go (assetsOption); null when none. */
    @JvmStatic
    fun getAicCompanionStatusWhenHostCohostJoin(): ConfAppProtos.AICompanionStatusWhenHostCohostJoin? {
        val bytes: ByteArray = getAicCompanionStatusWhenHostCohostJoinImpl() ?: return null
        return try {
            ConfAppProtos.AICompanionStatusWhenHostCohostJoin.parseFrom(bytes)
        } catch (e: InvalidProtocolBufferException) {
            null
        }
    }

    private const val KEY_NOT_SHOW_STOP_AIC_TIP = "aic_not_show_stop_aic_tip"

    @JvmStatic
    private external fun setDisclaimerAgreedImpl(confInstInfo: ByteArray, agreed: Boolean)

    @JvmStatic
    private external fun setAiCompanionAgreedImpl(confInstInfo: ByteArray, agreed: Boolean)

    @JvmStatic
    private external fun canAskHostImpl(): Boolean

    @JvmStatic
    private external fun getWebWarningTextImpl(confInstInfo: ByteArray): String?

    @JvmStatic
    private external fun getDescribeTextImpl(confInstInfo: ByteArray): String?

    @JvmStatic
    private external fun getDisclaimerPrivacyImpl(): ByteArray?

    @JvmStatic
    private external fun setTranscriptOptionImpl(confInstInfo: ByteArray, option: Int)

    private external fun isVoiceRecordingSummaryEnabledImpl(): Boolean

    private external fun getPracticeModeDetailImpl(): String?

    @JvmStatic
    private external fun isReadyImpl(): Boolean

    @JvmStatic
    private external fun isEnabledImpl(): Boolean

    @JvmStatic
    private external fun isPartialFeatureEnabledImpl(): Boolean

    @JvmStatic
    private external fun isQueryAgreedImpl(): Boolean

    @JvmStatic
    private external fun hasRegulatedUsersImpl(confInstInfo: ByteArray): Boolean

    @JvmStatic
    private external fun applyQuerySettingImpl(confInstInfo: ByteArray, querySettingId: Int)

    @JvmStatic
    private external fun respondToSummaryRequestImpl(confInstInfo: ByteArray, requestId: String, sendId: Long, approve: Boolean)

    @JvmStatic
    private external fun isAnonymousImpl(): Boolean

    @JvmStatic
    private external fun isClientVersionSupportedImpl(): Boolean

    @JvmStatic
    private external fun getFeatureFlagsImpl(): Long

    @JvmStatic
    private external fun submitRequestImpl(confInstInfo: ByteArray, featureType: Int, withQueries: Boolean, withSummary: Boolean, withTranscript: Boolean)

    @JvmStatic
    private external fun isOtherFeatureOnImpl(): Boolean

    @JvmStatic
    private external fun isAicAvailableImpl(): Boolean

    @JvmStatic
    private external fun trackEventImpl(event: Int, action: Int, location: Int)

    @JvmStatic
    private external fun setQuestionStatusImpl(status: Int)

    @JvmStatic
    private external fun onTurnOnAgainDeclinedImpl(aicOption: Long)

    @JvmStatic
    private external fun isAicFullyOnImpl(): Boolean

    @JvmStatic
    private external fun setOptionImpl(option: Int, on: Boolean)

    @JvmStatic
    private external fun getAicCompanionStatusWhenHostCohostJoinImpl(): ByteArray?
}
