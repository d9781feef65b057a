package us.zoom.proguard;

import androidx.annotation.NonNull;
import com.belrozo.videobox.confapp.ConfAppProtos;

/**
 * The calls that ZmAICPlusNative answers for the rest of the app; it is the one implementation.
 */
public interface AiCompanionNative {
    boolean isMeetingQueryPrivilegeSettingLocked(@NonNull ConfInstInfo request);

    boolean askToAccessQuestions(@NonNull ConfInstInfo request);

    boolean isRequestAICompanionAllowed(@NonNull ConfInstInfo request);

    int getAIEnableStrategy(@NonNull ConfInstInfo request);

    int getQueryEnableStrategy(@NonNull ConfInstInfo request);

    void recordReqChangeSummarySettingUser(@NonNull ConfInstInfo request, long type);

    void sendTrackReqChangeQuerySettingUserRequest(@NonNull ConfInstInfo request, long type);

    void trackReqEnableAICompanionUser(@NonNull ConfInstInfo request, long attendeeJoinTime, long triggerTime);

    ConfAppProtos.AIFreeTrialInfo getSummaryFreeTrialInfo(@NonNull ConfInstInfo request);

    void setAllowAttendeeRequestAICompanion(@NonNull ConfInstInfo request, boolean isAllowed);

    String getQuerySettingUrl(@NonNull ConfInstInfo request);

    String getSummarySettingUrl(@NonNull ConfInstInfo request);

    String getEnableAICompanionSettingUrl(@NonNull ConfInstInfo request);

    void onRecordMMRMonitorLog(int mrrValue, boolean statusChanged, long previousTopo, long previousNode, long currentTopo, long currentNode, @NonNull String jbhInItem);

    void changeMeetingQueryStatus(@NonNull ConfInstInfo request, int serverProtocol);

    void turnOffAICompanionByAttendee(@NonNull ConfInstInfo request, long attendeeOpsTime, boolean jbhInItem);

    void turnOffAICompanionByHostCohost(@NonNull ConfInstInfo request, long mrrValue, boolean statusChanged);

    void respondToChangeQueryPrivilegeSetting(@NonNull ConfInstInfo request, @NonNull String userGuid, long propertyOptions, boolean optionData);

    void respondToStartQueryRequest(@NonNull ConfInstInfo request, @NonNull String userGuid, long attendeeOpsTime, boolean jbhInItem);

    ConfAppProtos.RequestToStartAICompanionConfirmDialogInfo getReqToStartAICompanionConfirmDialogInfo(@NonNull ConfInstInfo request);

    /** Whether the host's confirm page for a request to start AI Companion leaves out the description. */
    boolean isReqToStartAICompanionDescriptionHidden(@NonNull ConfInstInfo request);

    /** The text shown when AI Companion cannot be enabled in this meeting. */
    String getEnableAICompanionNotAvailableText(@NonNull ConfInstInfo request);

    /** The text shown when questions cannot be enabled from the meeting. */
    String getEnableQueryText(@NonNull ConfInstInfo request);

    /** The text shown when the summary cannot be enabled from the meeting. */
    String getEnableSummaryText(@NonNull ConfInstInfo request);

    /** Denies an attendee's request to access the questions, or every pending one with denyAll. */
    void denyChangeQueryPrivilegeRequest(@NonNull ConfInstInfo request, @NonNull String userGuid, long sendId, boolean denyAll);

    /** Marks the pending access request as handled (false) before it is answered. */
    void updateQueryAccessRequestState(@NonNull ConfInstInfo request, boolean pending);

    /** Answers a request to switch AI Companion features on: deny all of it. */
    void denyAllSwitchAICRequest(@NonNull ConfInstInfo request, @NonNull String reqId, @NonNull String senderId, int source);

    /** Answers a request to switch AI Companion features on: deny the recording of it. */
    void denyRecordingSwitchAICRequest(@NonNull ConfInstInfo request, @NonNull String reqId, @NonNull String senderId, int source);

    /** Answers a request to switch AI Companion features on: accept it with the chosen features. */
    void acceptSwitchAICRequest(@NonNull ConfInstInfo request, @NonNull String reqId, @NonNull String senderId, int expectSetting, boolean questions, boolean summary, boolean transcript);
}
