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
}
