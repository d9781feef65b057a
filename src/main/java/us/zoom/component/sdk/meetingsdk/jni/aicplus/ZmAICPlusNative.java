/*
 * Bridges the AI Companion feature interface to a native library. Each public method first asks
 * the meeting SDK manager whether it is initialized. If it is not, the method returns a neutral
 * value (false, 0, an empty string or null) or does nothing. Otherwise it encodes the ConfInstInfo
 * request to bytes through ConfInstInfoCodec and hands it, with the remaining arguments unchanged,
 * to a matching private native method. Two getters parse native byte payloads back into protobuf
 * messages, and the URL and text getters return native strings as given. The class declares no
 * fields, so it holds no state of its own between calls.
 */
package us.zoom.component.sdk.meetingsdk.jni.aicplus;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AiCompanionNative;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.ErrorReporter;

/**
 * Callers see this only through the AiCompanionNative interface. Once a call passes the
 * initialization check, the native library bound to the private Impl methods must already be
 * loaded, or the JVM throws UnsatisfiedLinkError.
 */
public class ZmAICPlusNative implements AiCompanionNative {

    /**
     * The initialization check runs before encoding, so an uninitialized SDK answers false without
     * touching the codec or the native layer. The same guard-then-delegate shape repeats in every
     * public method below.
     */
    @Override
    public boolean isMeetingQueryPrivilegeSettingLocked(@NonNull ConfInstInfo request) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isMeetingQueryPrivilegeSettingLockedImpl(toRequestBytes(request));
    }

    @Override
    public boolean askToAccessQuestions(@NonNull ConfInstInfo request) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return askToAccessQuestionsImpl(toRequestBytes(request));
    }

    @Override
    public boolean isRequestAICompanionAllowed(@NonNull ConfInstInfo request) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isRequestAICompanionAllowedImpl(toRequestBytes(request));
    }

    /**
     * Returns 0 before initialization. The strategy codes come from the native side and are not
     * interpreted here, so 0 is only the fallback this class supplies.
     */
    @Override
    public int getAIEnableStrategy(@NonNull ConfInstInfo request) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getAIEnableStrategyImpl(toRequestBytes(request));
    }

    @Override
    public int getQueryEnableStrategy(@NonNull ConfInstInfo request) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getQueryEnableStrategyImpl(toRequestBytes(request));
    }

    /**
     * The long type is forwarded untouched alongside the encoded request. Nothing is returned, so
     * a caller cannot tell whether the guard skipped the call.
     */
    @Override
    public void recordReqChangeSummarySettingUser(@NonNull ConfInstInfo request, long type) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        recordReqChangeSummarySettingUserImpl(toRequestBytes(request),type);
    }

    @Override
    public void sendTrackReqChangeQuerySettingUserRequest(@NonNull ConfInstInfo request, long type) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        sendTrackReqChangeQuerySettingUserRequestImpl(toRequestBytes(request),type);
    }

    @Override
    public void trackReqEnableAICompanionUser(@NonNull ConfInstInfo request, long attendeeJoinTime, long triggerTime) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        trackReqEnableAICompanionUserImpl(toRequestBytes(request),attendeeJoinTime,triggerTime);
    }

    /**
     * Returns null in three cases: the SDK is not initialized, the native side returns no bytes,
     * or the payload is malformed and is reported through ErrorReporter. A null result does not
     * say which case happened.
     */
    @Nullable
    @Override
    public ConfAppProtos.AIFreeTrialInfo getSummaryFreeTrialInfo(@NonNull ConfInstInfo request) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        byte[] data = getSummaryFreeTrialInfoImpl(toRequestBytes(request));
        ConfAppProtos.AIFreeTrialInfo info = null;
        // The null check keeps parseFrom away from a null array. An empty array instead parses to
        // a message whose fields all hold default values.
        if (data != null) {
            try {
                info = ConfAppProtos.AIFreeTrialInfo.parseFrom(data);
            } catch (InvalidProtocolBufferException e) {
                ErrorReporter.report(e);
            }
        }
        return info;
    }

    @Override
    public void setAllowAttendeeRequestAICompanion(@NonNull ConfInstInfo request, boolean isAllowed) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        setAllowAttendeeRequestAICompanionImpl(toRequestBytes(request), isAllowed);
    }

    /**
     * Marked NonNull and returns an empty string when uninitialized, so callers test for emptiness
     * rather than null. On the initialized path, the string from the native method is returned as
     * is.
     */
    @NonNull
    @Override
    public String getQuerySettingUrl(@NonNull ConfInstInfo request) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getQuerySettingUrlImpl(toRequestBytes(request));
    }

    @NonNull
    @Override
    public String getSummarySettingUrl(@NonNull ConfInstInfo request) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getSummarySettingUrlImpl(toRequestBytes(request));
    }

    @NonNull
    @Override
    public String getEnableAICompanionSettingUrl(@NonNull ConfInstInfo request) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getEnableAICompanionSettingUrlImpl(toRequestBytes(request));
    }

    /**
     * Unlike the other wrappers, this one takes no ConfInstInfo and skips encoding. All seven
     * arguments, including the jbhInItem string, go to the native method in the same order.
     */
    @Override
    public void onRecordMMRMonitorLog(int mrrValue, boolean statusChanged, long previousTopo, long previousNode, long currentTopo, long currentNode, @NonNull String jbhInItem) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        onRecordMMRMonitorLogImpl(mrrValue, statusChanged, previousTopo, previousNode, currentTopo, currentNode, jbhInItem);
    }

    /**
     * serverProtocol is passed as given, with no range check on the Java side.
     */
    @Override
    public void changeMeetingQueryStatus(@NonNull ConfInstInfo request, int serverProtocol) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        changeMeetingQueryStatusImpl(toRequestBytes(request), serverProtocol);
    }

    /**
     * attendeeOpsTime and jbhInItem are forwarded as raw values, and no time units are converted
     * in this layer.
     */
    @Override
    public void turnOffAICompanionByAttendee(@NonNull ConfInstInfo request, long attendeeOpsTime, boolean jbhInItem) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        turnOffAICompanionByAttendeeImpl(toRequestBytes(request), attendeeOpsTime, jbhInItem);
    }

    @Override
    public void turnOffAICompanionByHostCohost(@NonNull ConfInstInfo request, long mrrValue, boolean statusChanged) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        turnOffAICompanionByHostCohostImpl(toRequestBytes(request), mrrValue, statusChanged);
    }

    /**
     * userGuid, propertyOptions and optionData follow the encoded request in declaration order.
     * Their types must stay in step with the native declaration for the JNI binding to resolve.
     */
    @Override
    public void respondToChangeQueryPrivilegeSetting(@NonNull ConfInstInfo request, @NonNull String userGuid, long propertyOptions, boolean optionData) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        respondToChangeQueryPrivilegeSettingImpl(toRequestBytes(request), userGuid, propertyOptions, optionData);
    }

    @Override
    public void respondToStartQueryRequest(@NonNull ConfInstInfo request, @NonNull String userGuid, long attendeeOpsTime, boolean jbhInItem) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        respondToStartQueryRequestImpl(toRequestBytes(request), userGuid, attendeeOpsTime, jbhInItem);
    }

    /**
     * Follows the same null-check, parse and report pattern as the free-trial getter. It returns
     * null for an uninitialized SDK, a null payload or a parse failure, and its native method is
     * spelled with AIC.
     */
    @Nullable
    @Override
    public ConfAppProtos.RequestToStartAICompanionConfirmDialogInfo getReqToStartAICompanionConfirmDialogInfo(@NonNull ConfInstInfo request) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        byte[] data = getReqToStartAICConfirmDialogInfoImpl(toRequestBytes(request));
        ConfAppProtos.RequestToStartAICompanionConfirmDialogInfo info = null;
        if (data != null) {
            try {
                info = ConfAppProtos.RequestToStartAICompanionConfirmDialogInfo.parseFrom(data);
            } catch (InvalidProtocolBufferException e) {
                ErrorReporter.report(e);
            }
        }
        return info;
    }

    @Override
    public boolean isReqToStartAICompanionDescriptionHidden(@NonNull ConfInstInfo request) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isReqToStartAICompanionDescriptionHiddenImpl(toRequestBytes(request));
    }

    /**
     * The uninitialized path gives an empty string; otherwise the native string is returned
     * unchanged, so an empty result can come from either side.
     */
    @Override
    public String getEnableAICompanionNotAvailableText(@NonNull ConfInstInfo request) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getEnableAICompanionNotAvailableTextImpl(toRequestBytes(request));
    }

    @Override
    public String getEnableQueryText(@NonNull ConfInstInfo request) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getEnableQueryTextImpl(toRequestBytes(request));
    }

    @Override
    public String getEnableSummaryText(@NonNull ConfInstInfo request) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getEnableSummaryTextImpl(toRequestBytes(request));
    }

    /**
     * sendId and denyAll are forwarded as given; this layer adds no logic around denyAll.
     */
    @Override
    public void denyChangeQueryPrivilegeRequest(@NonNull ConfInstInfo request, @NonNull String userGuid, long sendId, boolean denyAll) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        denyChangeQueryPrivilegeRequestImpl(toRequestBytes(request), userGuid, sendId, denyAll);
    }

    @Override
    public void updateQueryAccessRequestState(@NonNull ConfInstInfo request, boolean pending) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        updateQueryAccessRequestStateImpl(toRequestBytes(request), pending);
    }

    /**
     * The two deny wrappers share one argument shape (request, reqId, senderId, source) and differ
     * only in which native method receives it.
     */
    @Override
    public void denyAllSwitchAICRequest(@NonNull ConfInstInfo request, @NonNull String reqId, @NonNull String senderId, int source) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        denyAllSwitchAICRequestImpl(toRequestBytes(request), reqId, senderId, source);
    }

    @Override
    public void denyRecordingSwitchAICRequest(@NonNull ConfInstInfo request, @NonNull String reqId, @NonNull String senderId, int source) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        denyRecordingSwitchAICRequestImpl(toRequestBytes(request), reqId, senderId, source);
    }

    /**
     * expectSetting and the three feature flags are passed straight through. No consistency check
     * between them happens in Java.
     */
    @Override
    public void acceptSwitchAICRequest(@NonNull ConfInstInfo request, @NonNull String reqId, @NonNull String senderId, int expectSetting, boolean questions, boolean summary, boolean transcript) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        acceptSwitchAICRequestImpl(toRequestBytes(request), reqId, senderId, expectSetting, questions, summary, transcript);
    }

    // Serializes the conference instance info for the native layer.
    @NonNull
    private byte[] toRequestBytes(@NonNull ConfInstInfo request) {
        // Encoding happens only after a wrapper's initialization check has passed, so calls the
        // guard rejects produce no bytes. Each native method that takes a data array receives this
        // encoding as its first argument.
        return ConfInstInfoCodec.INSTANCE.encode(request);
    }

    /**
     * Each native declaration below must keep its name and parameter types matching the symbol the
     * native library provides, because JNI resolves the binding by them.
     */
    private native boolean isMeetingQueryPrivilegeSettingLockedImpl(byte[] data);


    private native boolean askToAccessQuestionsImpl(byte[] data);

    private native boolean isRequestAICompanionAllowedImpl(byte[] data);

    private native int getAIEnableStrategyImpl(byte[] data);

    private native int getQueryEnableStrategyImpl(byte[] data);

    private native void recordReqChangeSummarySettingUserImpl(byte[] data, long type);

    private native void sendTrackReqChangeQuerySettingUserRequestImpl(byte[] data, long type);

    private native void trackReqEnableAICompanionUserImpl(byte[] data, long attendeeJoinTime, long triggerTime);

    /**
     * Returns raw protobuf bytes, which getSummaryFreeTrialInfo null-checks and parses into
     * AIFreeTrialInfo.
     */
    private native byte[] getSummaryFreeTrialInfoImpl(byte[] data);

    @NonNull
    private native String getQuerySettingUrlImpl(byte[] data);

    private native String getSummarySettingUrlImpl(byte[] data);

    @NonNull
    private native String getEnableAICompanionSettingUrlImpl(byte[] data);

    private native void setAllowAttendeeRequestAICompanionImpl(byte[] data, boolean isAllowed);

    /**
     * The only native method in this class without a leading data array.
     */
    private native void onRecordMMRMonitorLogImpl(int mrrValue, boolean statusChanged, long previousTopo, long previousNode, long currentTopo, long currentNode, @NonNull String jbhInItem);

    private native void changeMeetingQueryStatusImpl(byte[] data, int serverProtocol);

    private native void turnOffAICompanionByAttendeeImpl(byte[] data, long attendeeOpsTime, boolean jbhInItem);

    private native void turnOffAICompanionByHostCohostImpl(byte[] data, long mrrValue, boolean statusChanged);

    private native void respondToChangeQueryPrivilegeSettingImpl(byte[] data, @NonNull String userGuid, long propertyOptions, boolean optionData);

    private native void respondToStartQueryRequestImpl(byte[] data, @NonNull String userGuid, long attendeeOpsTime, boolean jbhInItem);

    @Nullable
    private native byte[] getReqToStartAICConfirmDialogInfoImpl(byte[] data);

    private native boolean isReqToStartAICompanionDescriptionHiddenImpl(byte[] data);

    private native String getEnableAICompanionNotAvailableTextImpl(byte[] data);

    private native String getEnableQueryTextImpl(byte[] data);

    private native String getEnableSummaryTextImpl(byte[] data);

    private native void denyChangeQueryPrivilegeRequestImpl(byte[] data, @NonNull String userGuid, long sendId, boolean denyAll);

    private native void updateQueryAccessRequestStateImpl(byte[] data, boolean pending);

    private native void denyAllSwitchAICRequestImpl(byte[] data, @NonNull String reqId, @NonNull String senderId, int source);

    private native void denyRecordingSwitchAICRequestImpl(byte[] data, @NonNull String reqId, @NonNull String senderId, int source);

    /**
     * Has the longest argument list of the native set, and its parameter order mirrors
     * acceptSwitchAICRequest exactly.
     */
    private native void acceptSwitchAICRequestImpl(byte[] data, @NonNull String reqId, @NonNull String senderId, int expectSetting, boolean questions, boolean summary, boolean transcript);

}
