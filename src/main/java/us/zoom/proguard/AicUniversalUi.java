/*
 * Groups the AI Companion calls by what they return: page-info and prompt protos, boolean checks
 * and actions, and int results from most of the feature calls that take a list of Integer reasons.
 * Every method takes a non-null ConfInstInfo except sendActionToWeb and the four
 * start/stop-by-myself accessors, which take only an int reason or action. Several calls come in
 * families that share parameter lists.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import com.belrozo.videobox.confapp.ConfAppProtos;
import java.util.List;

/**
 * The calls that ZmAicUniversalUiNative answers for the rest of the app; it is the one implementation.
 */
public interface AicUniversalUi {
    /**
     * One of three page-info getters, with getTranscriptPageInfo and getMyNotesPageInfo, for the
     * same three pages whose hidden and refreshed events AicUiObserver declares.
     */
    ConfAppProtos.AiCompanionPageInfo getAiCompanionPageInfo(@NonNull ConfInstInfo confInst);

    ConfAppProtos.MeetingPromptItem getMeetingPromptItem(@NonNull ConfInstInfo confInst);

    ConfAppProtos.MeetingPromptItem getSelfTurnOffPromptItem(@NonNull ConfInstInfo confInst);

    /** The prompt shown when all AI Companion features are turned off. */
    ConfAppProtos.MeetingPromptItem getAllFeaturesPrompt(@NonNull ConfInstInfo confInst);

    void onMobileAicBtnClicked(@NonNull ConfInstInfo confInst);

    /**
     * The flags enabledModule, needConfirm and openCompanion recur in startReceiveRequestStartAic;
     * askHostToStartAiCompanion takes isAutoStart where this takes needConfirm.
     */
    boolean startAiCompanion(@NonNull ConfInstInfo confInst, boolean enabledModule, boolean needConfirm, boolean openCompanion);

    void sendActionToWeb(int action);

    boolean openAiCompanion(@NonNull ConfInstInfo confInst);

    boolean isAicFeatureStarted(@NonNull ConfInstInfo confInst);

    boolean isBtnAicNeedShow(@NonNull ConfInstInfo confInst);

    boolean askHostToStartAiCompanion(@NonNull ConfInstInfo confInst, boolean enabledModule, boolean isAutoStart, boolean openCompanion);

    boolean askHostToStopAiCompanion(@NonNull ConfInstInfo confInst);

    boolean openAiCompanionSettingPage(@NonNull ConfInstInfo confInst);

    /**
     * Every feature call taking a reasons list returns an int, except requestStartAicFeature,
     * which returns nothing.
     */
    int stopAicFeature(@NonNull ConfInstInfo confInst, @NonNull List<Integer> reasons);

    int enableAicFeature(@NonNull ConfInstInfo confInst, @NonNull List<Integer> reasons);

    int startAicFeatureWithTranscript(@NonNull ConfInstInfo confInst, @NonNull List<Integer> reasons);

    /**
     * The messageId links this to declineStopTranscription, which takes the same id without the
     * deleteNotes and acceptSubmit choices.
     */
    boolean stopTranscription(@NonNull ConfInstInfo confInst, boolean deleteNotes, long messageId, boolean acceptSubmit);

    void requestStartAicFeature(@NonNull ConfInstInfo confInst, @NonNull List<Integer> reasons);

    int requestEnableAicFeature(@NonNull ConfInstInfo confInst, @NonNull List<Integer> reasons);

    boolean declineStopTranscription(@NonNull ConfInstInfo confInst, long messageId);

    /**
     * Paired with getStopFeatureByMyself under the same reason; enabledModuleByHost is passed in
     * here, but the getter returns only a boolean.
     */
    void setStopFeatureByMyself(int reason, boolean enabledModuleByHost);

    int startAicFeature(@NonNull ConfInstInfo confInst, @NonNull List<Integer> reasons);

    boolean getStopFeatureByMyself(int reason);

    /**
     * Start counterpart of setStopFeatureByMyself, read back by getStartFeatureByMyself for the
     * same reason.
     */
    void setStartFeatureByMyself(int reason, boolean enabledModuleByHost);

    /**
     * Shares msgContent, messageId and messageType with denyReceiveRequestStartAic;
     * startReceiveRequestStartAic takes approveResult and the three start flags instead of
     * messageType.
     */
    boolean denyAllReceiveRequestStartAic(@NonNull ConfInstInfo confInst, @NonNull String msgContent, long messageId, int messageType);

    boolean getStartFeatureByMyself(int reason);

    /**
     * Unlike the received-request calls, this takes no message content, only the message id, the
     * approval and a module id.
     */
    boolean switchAicFeatures(@NonNull ConfInstInfo confInst, long messageId, boolean approveStart, int moduleId);

    boolean startReceiveRequestStartAic(@NonNull ConfInstInfo confInst, @NonNull String msgContent, long messageId, int approveResult, boolean enabledModule, boolean needConfirm, boolean openCompanion);

    boolean denyReceiveRequestStartAic(@NonNull ConfInstInfo confInst, @NonNull String msgContent, long messageId, int messageType);

    boolean canNotOpenAicPanelDueNonConsent(@NonNull ConfInstInfo confInst);

    int onBtnAicClicked(@NonNull ConfInstInfo confInst);

    /**
     * One of three customized-disclaimer checks, with the visibility checks for its stop button
     * and its ask-host-to-stop button.
     */
    boolean isNeedShowCustomizedDisclaimerForStartAiUser(@NonNull ConfInstInfo confInst);

    /**
     * The summary and query checks come in pairs: canStartSummary with canEnableSummary,
     * canStartQuery with canEnableQuery.
     */
    boolean canStartSummary(@NonNull ConfInstInfo confInst);

    boolean canShowRequestHostStartAICHostToolMenu(@NonNull ConfInstInfo confInst);

    boolean canStartQuery(@NonNull ConfInstInfo confInst);

    boolean isAskHostStopAiBtnOfAicCustomizedDisclaimerVisible(@NonNull ConfInstInfo confInst);

    boolean canEnableQuery(@NonNull ConfInstInfo confInst);

    boolean canEnableSummary(@NonNull ConfInstInfo confInst);

    boolean stopAiCompanion(@NonNull ConfInstInfo confInst);

    ConfAppProtos.TranscriptPageInfo getTranscriptPageInfo(@NonNull ConfInstInfo confInst);

    boolean isStopAiBtnOfAicCustomizedDisclaimerVisible(@NonNull ConfInstInfo confInst);

    boolean isExplicitConsentForAicRequired(@NonNull ConfInstInfo confInst);

    boolean hasStopAicPermission(@NonNull ConfInstInfo confInst);

    boolean askHostToStopTranscription(@NonNull ConfInstInfo confInst);

    boolean isTranscriptionStarted(@NonNull ConfInstInfo confInst);

    boolean isBtnTranscriptNeedShow(@NonNull ConfInstInfo confInst);

    ConfAppProtos.MyNotesPageInfo getMyNotesPageInfo( @NonNull ConfInstInfo confInst);

    /** Turns off the AI Companion features of aicOption, deleting their assets when asked. */
    void turnOffAicFeatures(@NonNull ConfInstInfo confInst, long aicOption, boolean deleteAssets, int source);

    /** Clears the meeting prompt of a turn-off (from a participant's request or the host), deleting assets when asked. */
    void turnOffAicPromptItem(@NonNull ConfInstInfo confInst, boolean fromRequest, long userId, boolean deleteAssets);
}
