package app.sdk

import com.belrozo.videobox.confapp.CmmUserList
import java.io.File
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.AicRequestService
import us.zoom.proguard.AicSettings
import us.zoom.proguard.AicUniversalUi
import us.zoom.proguard.AiCompanionNative
import us.zoom.proguard.BOController
import us.zoom.proguard.BitmapFileUtil
import us.zoom.proguard.ConfContextHolder
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ServiceHub

/**
 * One step over the meeting's services, in the form the meeting chat and AI Companion pages take it: each reads
 * the part the caller names from the holder it is given.
 */
object LogFormatter {

    /** The users of the conference instance the meeting chat is in. */
    @JvmStatic
    fun getUserList(hub: ServiceHub): CmmUserList = ZmChatMultiInstHelper.getInstance().getUserList()

    /** Whom attendees may chat with (the host's setting; 4 is no one). */
    @JvmStatic
    fun getAttendeeChatPrivilege(hub: ServiceHub): Int = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge()

    /** The meeting chat's current meeting context (the holder's default conference context; null outside a meeting). */
    @JvmStatic
    fun getConfContext(holder: ConfContextHolder): IDefaultConfContext? = holder.getConfContext()

    /** Where a saved chat image goes (the shared Pictures folder); null when it cannot be made. */
    @JvmStatic
    fun getSaveDirectory(holder: ConfContextHolder): File? = BitmapFileUtil.getSaveDir()

    /** The state of the meeting's breakout rooms. */
    @JvmStatic
    fun getBOStatus(hub: ServiceHub): Int = BOController.getInstance().getBOStatus()

    /** The host's answers to attendees' requests to start AI Companion. */
    @JvmStatic
    fun of(sdk: ZmMeetingSDKMgr): AicRequestService = sdk.config.getAicPlusModule().getRequestService()

    /** Starting AI Companion from its start page (a host), asking the host to (a participant), its settings page. */
    @JvmStatic
    fun getInstance(provider: ZmMeetingSDKMgr): CompanionClient = CompanionClient(provider.getNativeBridge().getAicUniversalUi())

    /** A participant's requests to the host about AI Companion features. */
    @JvmStatic
    fun getFeatureRequestApi(sdk: ZmMeetingSDKMgr): FeatureRequestApi = FeatureRequestApi(sdk.getNativeBridge().getAicUniversalUi())

    @JvmStatic
    fun getFeatureClient(sdk: ZmMeetingSDKMgr): FeatureClient = FeatureClient(sdk.getNativeBridge().getAicUniversalUi())

    @JvmStatic
    fun getStrategyClient(sdk: ZmMeetingSDKMgr): StrategyClient = StrategyClient(sdk.getNativeBridge().getAiCompanionNative())

    @JvmStatic
    fun getRequestApi(sdk: ZmMeetingSDKMgr): RequestApi = RequestApi(sdk.getNativeBridge().getAiCompanionNative())

    @JvmStatic
    fun getAicController(sdk: ZmMeetingSDKMgr): AicController = AicController(sdk.getNativeBridge().getAicUniversalUi())

    @JvmStatic
    fun getQuestionModule(sdk: ZmMeetingSDKMgr): QuestionModule = QuestionModule(sdk.getNativeBridge().getAiCompanionNative())

    /**
     * The start page's actions: the checked features (questions, summary) as the core's feature types (1 summary,
     * 2 questions, 3 both), with a new transcript when it is chosen.
     */
    class CompanionClient(private val aic: AicUniversalUi) {
        fun startCompanion(ConfInstInfo: ConfInstInfo, isQueryChecked: Boolean, isSummaryChecked: Boolean, isNewTranscriptChecked: Boolean) {
            val features = featureTypes(isQueryChecked, isSummaryChecked)
            if (isNewTranscriptChecked) {
                aic.startAicFeatureWithTranscript(ConfInstInfo, features)
                AicSettings.setTranscriptOption(ConfInstInfo, 1)
            } else {
                aic.startAicFeature(ConfInstInfo, features)
            }
        }

        fun askHostToStart(ConfInstInfo: ConfInstInfo, isQueryChecked: Boolean, isSummaryChecked: Boolean, isNewTranscriptChecked: Boolean) {
            aic.requestStartAicFeature(ConfInstInfo, featureTypes(isQueryChecked, isSummaryChecked))
        }

        fun openSettings(ConfInstInfo: ConfInstInfo) {
            aic.openAiCompanionSettingPage(ConfInstInfo)
        }

        private fun featureTypes(isQueryChecked: Boolean, isSummaryChecked: Boolean): List<Int> = when {
            isQueryChecked && isSummaryChecked -> listOf(3)
            isSummaryChecked -> listOf(1)
            isQueryChecked -> listOf(2)
            else -> emptyList()
        }
    }

    /** Asking the host to start features (the chosen ones) or to turn them on (a list of feature types). */
    class FeatureRequestApi(private val aic: AicUniversalUi) {
        fun requestHostStartFeatures(confInstInfo: ConfInstInfo, question: Boolean, summary: Boolean, transcript: Boolean) {
            getInstance(ZmMeetingSDKMgr).askHostToStart(confInstInfo, question, summary, transcript)
        }

        fun requestTurnOnFeatures(confInstInfo: ConfInstInfo, features: List<Int>) {
            aic.requestStartAicFeature(confInstInfo, features)
        }
    }

    /** Turning AI Companion features on in the meeting. */
    class FeatureClient(private val aic: AicUniversalUi) {
        fun updateFeature(confInstInfo: ConfInstInfo, features: List<Int>) {
            aic.enableAicFeature(confInstInfo, features)
        }
    }

    /**
     * How a feature can be enabled (1 here in the meeting, 2 only in the web settings) and the texts shown when it
     * cannot.
     */
    class StrategyClient(private val aic: AiCompanionNative) {
        fun getSummaryStrategy(confInstInfo: ConfInstInfo): Int = aic.getAIEnableStrategy(confInstInfo)

        fun getQuestionStrategy(confInstInfo: ConfInstInfo): Int = aic.getQueryEnableStrategy(confInstInfo)

        fun getNotAvailableText(confInstInfo: ConfInstInfo): String? = aic.getEnableAICompanionNotAvailableText(confInstInfo)

        fun getQuestionsText(confInstInfo: ConfInstInfo): String? = aic.getEnableQueryText(confInstInfo)

        fun getSummaryText(confInstInfo: ConfInstInfo): String? = aic.getEnableSummaryText(confInstInfo)
    }

    /** The host's answers to attendees' requests: access to the questions, and switching features on. */
    class RequestApi(private val aic: AiCompanionNative) {
        fun denyAccessRequest(confInstInfo: ConfInstInfo, requestId: String, sendId: Long, denyAll: Boolean) {
            aic.denyChangeQueryPrivilegeRequest(confInstInfo, requestId, sendId, denyAll)
        }

        fun updateAccessState(confInstInfo: ConfInstInfo, pending: Boolean) {
            aic.updateQueryAccessRequestState(confInstInfo, pending)
        }

        fun denyAll(confInstInfo: ConfInstInfo, reqId: String, senderId: String, source: Int) {
            aic.denyAllSwitchAICRequest(confInstInfo, reqId, senderId, source)
        }

        fun denyRecording(confInstInfo: ConfInstInfo, reqId: String, senderId: String, source: Int) {
            aic.denyRecordingSwitchAICRequest(confInstInfo, reqId, senderId, source)
        }

        fun accept(
            confInstInfo: ConfInstInfo, reqId: String, senderId: String, expectSetting: Int,
            questions: Boolean, summary: Boolean, transcript: Boolean,
        ) {
            aic.acceptSwitchAICRequest(confInstInfo, reqId, senderId, expectSetting, questions, summary, transcript)
        }
    }

    /** Turning AI Companion features off, and clearing the prompt that asked for it. */
    class AicController(private val aic: AicUniversalUi) {
        fun turnOffFeatures(confInstInfo: ConfInstInfo, aicOption: Long, deleteAssets: Boolean, source: Int) {
            aic.turnOffAicFeatures(confInstInfo, aicOption, deleteAssets, source)
        }

        fun turnOffPromptItem(confInstInfo: ConfInstInfo, fromRequest: Boolean, userId: Long, deleteAssets: Boolean) {
            aic.turnOffAicPromptItem(confInstInfo, fromRequest, userId, deleteAssets)
        }
    }

    /** The meeting's questions (queries) status of a conference instance. */
    class QuestionModule(private val aic: AiCompanionNative) {
        fun setQuestionState(confInstType: Int, state: Int) {
            aic.changeMeetingQueryStatus(ConfInstInfo(confInstType), state)
        }
    }
}
