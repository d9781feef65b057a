/*
 * Every member but cleanGreetingAndVideomail returns a value, so that call is the only way the
 * interface changes the item. Each getter marked Nullable may return null, and callers must check
 * before reading the proto it gives. Capabilities, options, policies and call path come back as
 * raw long values.
 */
package us.zoom.proguard;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.zoom.zphone.zpbx.conference.ConferenceNode;

/**
 * What a call of the app's phone system (PBX) carries beyond a plain SIP call: greeting and
 * voicemail, recording and encryption state, conference, monitoring, emergency and AI data.
 */
public interface IPBXCallItem {
    @Nullable
    PhoneProtos.IPBXCallGreetingProto getCallGreeting();

    @Nullable
    PhoneProtos.PBXAICallSummaryInfoProto getAICallSummaryInfo();

    @Nullable
    List<PhoneProtos.CmmSIPCallRemoteMemberProto> getRemoteMergerMembers();

    boolean hasVideomail();

    boolean isEmergencyCall();

    @Nullable
    String getOneTapJoinUrl();

    boolean isMuteRing();

    int getCallRecordingStatus();

    int getE2EECallStatus();

    /**
     * This is the only member that changes the item. It clears the greeting and the videomail
     * together, so a caller cannot clear one of them alone.
     */
    void cleanGreetingAndVideomail();

    boolean hasConferenceParticipants();

    boolean isCallParked();

    @Nullable
    ConferenceNode getConferenceNode();

    @Nullable
    PhoneProtos.CmmSIPCallE2EEResultProto getE2EEResult();

    long getAssociatedMeetingNumber();

    @Nullable
    PhoneProtos.CmmSIPCallExtraInfoProto getExtraCallInfo();

    boolean isInviteToMeetingByPhone();

    long getCallPathInfo();

    @Nullable
    CallMonitorEndpoints getMonitorEndpoints();

    boolean isIntercomCall();

    long getCallOptions();

    @Nullable
    String getLineId();

    int getSpamCallType();

    long getRemoteCapabilities();

    /**
     * Tests a single capability value, while getRemoteCapabilities returns the whole long at once.
     */
    boolean hasRemoteCapability(long capability);

    @Nullable
    PhoneProtos.PbxPlatformUserDataProto getUserData();

    int getCallAutoRecordingEvent();

    boolean isAnonymous();

    boolean isLocked();

    @Nullable
    PhoneProtos.CmmCallVideomailProto getVideomail();

    @Nullable
    PhoneProtos.CmmSIPCallSummaryTransferInfoProto getSummaryTransferInfo();

    boolean isHandOffCall();

    boolean isPeerHasGreeting();

    long getRealTimePolicies();

    @Nullable
    PhoneProtos.CmmSIPCallEmergencyInfo getEmergencyInfo();

    @Nullable
    PhoneProtos.CmmLiveTranscriptionProto getLiveTranscript();

    @Nullable
    PhoneProtos.CmmSIPCallMonitorInfoProto getMonitorInfo();

    @Nullable
    PhoneProtos.CmmSIPAICallQuestionInfoProto getAICallQuestionInfo();

    @Nullable
    PhoneProtos.CmmSIPCallRedirectInfoProto getRedirectInfo();

    boolean isBargeEnableInE911();

    /**
     * The action types come as an int array, not a single int, so one call takes several of them.
     */
    boolean isCallPathToNodeActionType(int[] actionTypes);
}
