/*
 * Wraps one native PBX call item, held as a long handle, and exposes its state through
 * IPBXCallItem. Most public methods check that the handle is nonzero, call a matching private
 * native method, and otherwise return a fixed default such as null, false, 0 or a set constant.
 * Native methods that return byte arrays hand back serialized protobuf messages, which are parsed
 * into PhoneProtos types; a parse failure is logged and turns into null. A few methods build on
 * the others, such as the display name choice, redirect info rebuilt from call path nodes, and the
 * transfer summary helpers.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.AppModuleHolder;
import us.zoom.proguard.CallMonitorEndpoints;
import us.zoom.proguard.IPBXCallItem;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.StringUtils;
import us.zoom.zphone.server.ICallItemBase;
import us.zoom.zphone.server.IOneTapJoinMeetingController;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.zpbx.conference.ConferenceNode;

public class PBXCallItem extends ICallItemBase implements IPBXCallItem {
    private static final String logTag = "CmmSIPCallItem";

    /**
     * Handle of the native call item, copied from the constructor argument and not reassigned in
     * this class; zero means there is no native item, and every wrapper that reads it checks for
     * zero before any native call.
     */
    private long nativePtr;

    /**
     * The same handle is passed to the base class and also kept here, so the native calls below
     * can use it directly.
     */
    public PBXCallItem(long callItemPtr) {
        super(callItemPtr);
        this.nativePtr = callItemPtr;
    }

    /**
     * Each native method takes the call item handle; by how their callers use them, long results
     * are handles to other native objects (zero for none) and byte[] results are serialized
     * protobuf messages.
     */
    private native long getConferenceNodeImpl(long paramLong);

    private native long getCallPathInfoImpl(long paramLong);

    private native long getRemoteCapabilitiesImpl(long paramLong);

    private native long getRealTimePoliciesImpl(long paramLong);

    private native long getCallOptionsImpl(long paramLong);

    private native byte[] getMonitorEndpointsImpl(long paramLong);

    private native byte[] getCallGreetingImpl(long paramLong);

    private native byte[] getAICallSummaryInfoImpl(long paramLong);

    @Nullable
    private native byte[] getRemoteMergerMembersImpl(long paramLong);

    private native byte[] getVideomailImpl(long paramLong);

    @Nullable
    private native byte[] getEmergencyInfoImpl(long paramLong);

    private native byte[] getExtraCallInfoImpl(long paramLong);

    private native byte[] getE2EEResultImpl(long paramLong);

    private native byte[] getLiveTranscriptImpl(long paramLong);

    private native byte[] getMonitorInfoImpl(long paramLong);

    private native byte[] getAICallQuestionInfoImpl(long paramLong);

    private native byte[] getRedirectInfoImpl(long paramLong);

    private native String getDisplayNameFromCallPathImpl(long paramLong, int[] paramArrayOfint);

    private native boolean isCallPathToNodeActionTypeImpl(long paramLong, int[] paramArrayOfint);

    private native byte[] getSummaryTransferInfoImpl(long paramLong);

    private native int getCallAutoRecordingEventImpl(long paramLong);

    private native boolean isBargeEnableInE911Impl(long paramLong);

    @Override
    @Nullable
    public PhoneProtos.IPBXCallGreetingProto getCallGreeting() {
        if (this.nativePtr == 0L)
            return null;
        byte[] byteArray = getCallGreetingImpl(this.nativePtr);
        // Only null is rejected here, so a non-null empty array reaches parseFrom and yields a
        // default message with no fields set rather than null; getE2EEResult and similar methods
        // instead return null for empty data.
        if (byteArray != null)
            try {
                return PhoneProtos.IPBXCallGreetingProto.parseFrom(byteArray);
            } catch (InvalidProtocolBufferException e) {
                Logger2.error("CmmSIPCallItem", e, "[getCallGreeting]exception");
            }
        return null;
    }

    @Override
    @Nullable
    public PhoneProtos.PBXAICallSummaryInfoProto getAICallSummaryInfo() {
        if (this.nativePtr == 0L)
            return null;
        byte[] byteArray = getAICallSummaryInfoImpl(this.nativePtr);
        if (byteArray != null)
            try {
                return PhoneProtos.PBXAICallSummaryInfoProto.parseFrom(byteArray);
            } catch (InvalidProtocolBufferException e) {
                Logger2.error("CmmSIPCallItem", e, "[getAICallSummaryInfo]exception");
            }
        return null;
    }

    @Override
    @Nullable
    public List<PhoneProtos.CmmSIPCallRemoteMemberProto> getRemoteMergerMembers() {
        if (this.nativePtr == 0L)
            return null;
        // The native side returns one serialized list message rather than one message per member,
        // so the whole list is parsed at once.
        byte[] data = getRemoteMergerMembersImpl(this.nativePtr);
        // Null or empty data returns null, so callers get null rather than an empty list when
        // there is nothing to parse.
        if (data == null || data.length <= 0)
            return null;
        try {
            PhoneProtos.CmmSIPCallRemoteMemberProtoList cmmSIPCallRemoteMemberProtoList = PhoneProtos.CmmSIPCallRemoteMemberProtoList.parseFrom(data);
            if (cmmSIPCallRemoteMemberProtoList == null)
                return null;
            // When the list message parses but holds no members, this returns an empty list, not
            // null.
            return cmmSIPCallRemoteMemberProtoList.getMemberListList();
        } catch (InvalidProtocolBufferException e) {
            Logger2.error("CmmSIPCallItem", e, "[getRemoteMergerMembers]exception");
            return null;
        }
    }

    private native int getCallRecordingStatusImpl(long paramLong);

    private native int getE2EECallStatusImpl(long paramLong);

    private native void cleanGreetingAndVideomailImpl(long paramLong);

    private native long getAssociatedMeetingNumberImpl(long paramLong);

    @Nullable
    private native String getLineIdImpl(long paramLong);

    @Nullable
    private native String getSidImpl(long paramLong);

    private native String getTraceIdImpl(long paramLong);

    private native boolean hasVideomailImpl(long paramLong);

    private native int getSpamCallTypeImpl(long paramLong);

    private native boolean isEmergencyCallImpl(long paramLong);

    private native boolean isMuteRingImpl(long paramLong);

    private native boolean isCallParkedImpl(long paramLong);

    private native boolean isIntercomCallImpl(long paramLong);

    private native boolean isPeerHasGreetingImpl(long paramLong);

    private native boolean setEmergencyInfoForMobileImpl(long paramLong, byte[] paramArrayOfbyte);

    private native byte[] getUserDataImpl(long paramLong);

    private native boolean isThreatCallImpl(long paramLong);

    private native boolean isAnonymousImpl(long paramLong);

    private native boolean isLockedImpl(long paramLong);

    private native boolean isHeldImpl(long paramLong);

    private native boolean isPrivateImpl(long paramLong);

    private native boolean isExternalImpl(long paramLong);

    private native void setEmergencyInfoImpl(long paramLong, byte[] info);

    private native boolean getIsHandOffCallImpl(long paramLong);

    private native boolean isInviteToMeetingByPhoneImpl(long paramLong);

    @Override
    public boolean hasVideomail() {
        if (this.nativePtr == 0L)
            return false;
        return hasVideomailImpl(this.nativePtr);
    }

    @Override
    public boolean isThreatCall() {
        if (this.nativePtr == 0L)
            return false;
        return isThreatCallImpl(this.nativePtr);
    }

    @Override
    public boolean isEmergencyCall() {
        // When getCallType() returns 1, the answer comes only from the peer number check and the
        // native handle is never consulted, so this branch can return true even with a zero
        // handle.
        if (getCallType() == 1)
            return PhoneNumberFormatter.isEmergencyNumber(getPeerNumber());
        if (this.nativePtr == 0L)
            return false;
        return isEmergencyCallImpl(this.nativePtr);
    }

    @Override
    @Nullable
    public String getOneTapJoinUrl() {
        IOneTapJoinMeetingController oneTapJoinMeetingController = SipApi.getOneTapJoinMeetingController();
        if (oneTapJoinMeetingController == null)
            return null;
        return oneTapJoinMeetingController.getOriginalRemainingDialingPart(getDialedNumber());
    }

    @Override
    public boolean isMuteRing() {
        if (this.nativePtr == 0L)
            return false;
        return isMuteRingImpl(this.nativePtr);
    }

    @Override
    public int getCallRecordingStatus() {
        // With no native item this reports 3 rather than 0, so callers comparing against status
        // constants see that value for a detached call.
        if (this.nativePtr == 0L)
            return 3;
        return getCallRecordingStatusImpl(this.nativePtr);
    }

    @Override
    public int getE2EECallStatus() {
        if (this.nativePtr == 0L)
            return 0;
        return getE2EECallStatusImpl(this.nativePtr);
    }

    @Override
    public void cleanGreetingAndVideomail() {
        if (this.nativePtr == 0L)
            return;
        cleanGreetingAndVideomailImpl(this.nativePtr);
    }

    @Override
    public boolean hasConferenceParticipants() {
        // Each call builds a fresh ConferenceNode wrapper through getConferenceNode, so this is
        // null-safe both for a zero call handle and for a zero conference handle.
        ConferenceNode conferenceNode = getConferenceNode();
        // The participant list is fetched twice, once for the null check and once for the size;
        // true only for a non-empty list.
        return (conferenceNode != null && conferenceNode.getPList() != null && conferenceNode.getPList().size() > 0);
    }

    @Override
    public boolean isCallParked() {
        if (this.nativePtr == 0L)
            return false;
        return isCallParkedImpl(this.nativePtr);
    }

    @Override
    @Nullable
    public ConferenceNode getConferenceNode() {
        if (this.nativePtr == 0L)
            return null;
        // The conference node is a separate native object; a zero child handle means the call has
        // no conference and yields null instead of a wrapper around zero.
        long ptr = getConferenceNodeImpl(this.nativePtr);
        if (ptr == 0L)
            return null;
        // A new wrapper is created on every call, so two calls return distinct objects around the
        // same handle.
        return new ConferenceNode(ptr);
    }

    @Override
    @Nullable
    public PhoneProtos.CmmSIPCallE2EEResultProto getE2EEResult() {
        if (this.nativePtr == 0L)
            return null;
        byte[] data = getE2EEResultImpl(this.nativePtr);
        if (data == null || data.length <= 0)
            return null;
        try {
            return PhoneProtos.CmmSIPCallE2EEResultProto.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error("CmmSIPCallItem", e, "[getE2EEResult]exception");
            return null;
        }
    }

    @Override
    public long getAssociatedMeetingNumber() {
        if (this.nativePtr == 0L)
            return 0L;
        return getAssociatedMeetingNumberImpl(this.nativePtr);
    }

    @Override
    @Nullable
    public String getDisplayNameFromCallPath(int[] callPathActionTypes) {
        if (this.nativePtr == 0L)
            return null;
        // The action type array is passed to native code as given, with no null or length check
        // here.
        return getDisplayNameFromCallPathImpl(this.nativePtr, callPathActionTypes);
    }

    @Override
    @Nullable
    public PhoneProtos.CmmSIPCallExtraInfoProto getExtraCallInfo() {
        if (this.nativePtr == 0L)
            return null;
        byte[] byteArray = getExtraCallInfoImpl(this.nativePtr);
        if (byteArray != null)
            try {
                return PhoneProtos.CmmSIPCallExtraInfoProto.parseFrom(byteArray);
            } catch (InvalidProtocolBufferException e) {
                Logger2.error("CmmSIPCallItem", e, "[getExtraCallInfo]exception");
            }
        return null;
    }

    @Override
    @Nullable
    public String getDisplayName() {
        if (this.nativePtr == 0L)
            return null;
        // Starts from the peer display name and then decides whether to keep it, replace it with a
        // formatted number, or fall back.
        String tmpNum = getPeerDisplayName();
        // For an inbound threat call the raw peer display name is returned as is, even if empty,
        // so neither formatting nor the fallback applies.
        if (isInbound() && isThreatCall())
            return tmpNum;
        String peerNumber = getPeerNumber();
        // When the display name is only the peer number repeated, it is replaced by the formatted
        // number; a distinct name is kept unformatted.
        if (StringUtils.isSameString(tmpNum, peerNumber))
            tmpNum = PhoneNumberFormatter.formatNumber(peerNumber);
        // Empty here covers both a missing display name and a formatted number that came out
        // empty, and either case uses getFallbackDisplayName.
        if (StringUtils.isEmpty(tmpNum))
            return getFallbackDisplayName();
        return tmpNum;
    }

    @Override
    public boolean isInviteToMeetingByPhone() {
        if (this.nativePtr == 0L)
            return false;
        return isInviteToMeetingByPhoneImpl(this.nativePtr);
    }

    @Override
    public long getCallPathInfo() {
        if (this.nativePtr == 0L)
            return 0L;
        // Returns a raw native handle, not a wrapper; getRedirectInfo wraps it in CallPathInfo to
        // read the forward and to nodes.
        return getCallPathInfoImpl(this.nativePtr);
    }

    @Override
    @Nullable
    public CallMonitorEndpoints getMonitorEndpoints() {
        if (this.nativePtr == 0L)
            return null;
        byte[] protoData = getMonitorEndpointsImpl(this.nativePtr);
        if (protoData != null)
            try {
                // Parsed proto is converted into a CallMonitorEndpoints object before returning,
                // so callers never see the raw proto.
                PhoneProtos.CmmSIPCallMonitorEndpointsProto bytesProto = PhoneProtos.CmmSIPCallMonitorEndpointsProto.parseFrom(protoData);
                if (bytesProto != null)
                    return new CallMonitorEndpoints(bytesProto);
            } catch (InvalidProtocolBufferException e) {
                Logger2.error("CmmSIPCallItem", e, "[getMonitorEndpoints]exception");
            }
        return null;
    }

    @Override
    public boolean isIntercomCall() {
        if (this.nativePtr == 0L)
            return false;
        return isIntercomCallImpl(this.nativePtr);
    }

    @Override
    public long getCallOptions() {
        if (this.nativePtr == 0L)
            return 0L;
        return getCallOptionsImpl(this.nativePtr);
    }

    @Override
    @Nullable
    public String getLineId() {
        if (this.nativePtr == 0L)
            return null;
        return getLineIdImpl(this.nativePtr);
    }

    /** The call is answered and going on, as the core's PBX call service says. */
    @Override
    public boolean isActive() {
        IPBXCallService callService = AppModuleHolder.getInstance().getPbxCallService();
        String callId = getCallId();
        return callService != null && !StringUtils.isEmpty(callId) && callService.isCallActive(callId);
    }

    @Override
    @Nullable
    public String getSid() {
        if (this.nativePtr == 0L)
            return null;
        return getSidImpl(this.nativePtr);
    }

    @Override
    public int getSpamCallType() {
        // With no native item this reports 1 rather than 0, a fixed default the native layer is
        // not asked for.
        if (this.nativePtr == 0L)
            return 1;
        return getSpamCallTypeImpl(this.nativePtr);
    }

    @Override
    @Nullable
    public String getTraceId() {
        if (this.nativePtr == 0L)
            return null;
        return getTraceIdImpl(this.nativePtr);
    }

    @Override
    public long getRemoteCapabilities() {
        if (this.nativePtr == 0L)
            return 0L;
        return getRemoteCapabilitiesImpl(this.nativePtr);
    }

    @Override
    public boolean hasRemoteCapability(long capability) {
        // True only when every bit of capability is set. Example: capabilities 6 (binary 0110) and
        // capability 2 (0010) give 6 & 2 = 2, equal to 2, so true; capability 10 (1010) gives 6 &
        // 10 = 2, not 10, so false. A zero mask always yields true, and a zero call handle makes
        // every nonzero mask false.
        return ((getRemoteCapabilities() & capability) == capability);
    }

    @Override
    @Nullable
    public PhoneProtos.PbxPlatformUserDataProto getUserData() {
        if (this.nativePtr == 0L)
            return null;
        byte[] protoData = getUserDataImpl(this.nativePtr);
        if (protoData == null || protoData.length <= 0)
            return null;
        try {
            return PhoneProtos.PbxPlatformUserDataProto.parseFrom(protoData);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error("CmmSIPCallItem", e, "[getUserData]exception");
            return null;
        }
    }

    @Override
    public int getCallAutoRecordingEvent() {
        if (this.nativePtr == 0L)
            return 0;
        return getCallAutoRecordingEventImpl(this.nativePtr);
    }

    @Override
    public boolean isAnonymous() {
        if (this.nativePtr == 0L)
            return false;
        return isAnonymousImpl(this.nativePtr);
    }

    @Override
    public boolean isHeld() {
        // Short-circuit form of the zero-handle guard: the native method runs only when the handle
        // is nonzero.
        return this.nativePtr != 0L && isHeldImpl(this.nativePtr);
    }

    @Override
    public boolean isPrivate() {
        return this.nativePtr != 0L && isPrivateImpl(this.nativePtr);
    }

    /** A call with a party outside the account. */
    @Override
    public boolean isExternal() {
        return this.nativePtr != 0L && isExternalImpl(this.nativePtr);
    }

    @Override
    public void setEmergencyInfo(@Nullable PhoneProtos.CmmSIPCallEmergencyInfo info) {
        // Does nothing when either the handle is zero or info is null; otherwise the message is
        // serialized with toByteArray and handed to native code.
        if (this.nativePtr != 0L && info != null) {
            setEmergencyInfoImpl(this.nativePtr, info.toByteArray());
        }
    }

    @Override
    public boolean isLocked() {
        if (this.nativePtr == 0L)
            return false;
        return isLockedImpl(this.nativePtr);
    }

    @Override
    @Nullable
    public PhoneProtos.CmmCallVideomailProto getVideomail() {
        if (this.nativePtr == 0L)
            return null;
        byte[] protoData = getVideomailImpl(this.nativePtr);
        if (protoData != null)
            try {
                return PhoneProtos.CmmCallVideomailProto.parseFrom(protoData);
            } catch (InvalidProtocolBufferException e) {
                Logger2.error("CmmSIPCallItem", e, "[getVideomail]exception");
            }
        return null;
    }

    @Override
    @Nullable
    public PhoneProtos.CmmSIPCallSummaryTransferInfoProto getSummaryTransferInfo() {
        if (this.nativePtr == 0L)
            return null;
        byte[] protoData = getSummaryTransferInfoImpl(this.nativePtr);
        if (protoData != null)
            try {
                return PhoneProtos.CmmSIPCallSummaryTransferInfoProto.parseFrom(protoData);
            } catch (InvalidProtocolBufferException e) {
                Logger2.error("CmmSIPCallItem", e, "[getSummaryTransferInfo]exception");
            }
        return null;
    }

    @Override
    @Nullable
    public String getTransferSummary() {
        // Each call to this method and to getTransferTime fetches and parses the transfer info
        // afresh, so using both parses it twice.
        PhoneProtos.CmmSIPCallSummaryTransferInfoProto info = getSummaryTransferInfo();
        // Null when the info is absent or its summary field is unset, so an unset summary is told
        // apart from an empty one.
        return info == null || !info.hasSummary() ? null : info.getSummary();
    }

    @Override
    public long getTransferTime() {
        PhoneProtos.CmmSIPCallSummaryTransferInfoProto info = getSummaryTransferInfo();
        // Zero stands in for a missing transfer info; a present message with no time set also
        // returns its default of zero.
        return info == null ? 0L : info.getTransferTime();
    }

    @Override
    public boolean isMeetingInvited() {
        // Same answer as isInviteToMeetingByPhone, including false for a zero handle.
        return isInviteToMeetingByPhone();
    }

    @Override
    public boolean isHandOffCall() {
        if (this.nativePtr == 0L)
            return false;
        return getIsHandOffCallImpl(this.nativePtr);
    }

    @Override
    public boolean isPeerHasGreeting() {
        if (this.nativePtr == 0L)
            return false;
        return isPeerHasGreetingImpl(this.nativePtr);
    }

    @Override
    public long getRealTimePolicies() {
        if (this.nativePtr == 0L)
            return 0L;
        return getRealTimePoliciesImpl(this.nativePtr);
    }

    @Override
    @Nullable
    public PhoneProtos.CmmSIPCallEmergencyInfo getEmergencyInfo() {
        if (this.nativePtr == 0L)
            return null;
        byte[] protoData = getEmergencyInfoImpl(this.nativePtr);
        if (protoData == null || protoData.length <= 0)
            return null;
        try {
            return PhoneProtos.CmmSIPCallEmergencyInfo.parseFrom(protoData);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error("CmmSIPCallItem", e, "[getEmergencyInfo]exception");
            return null;
        }
    }

    @Override
    @Nullable
    public PhoneProtos.CmmLiveTranscriptionProto getLiveTranscript() {
        if (this.nativePtr == 0L)
            return null;
        byte[] data = getLiveTranscriptImpl(this.nativePtr);
        // Rejects null and zero-length data before parsing, so an empty array returns null rather
        // than a default message.
        if (data == null || data.length == 0)
            return null;
        try {
            return PhoneProtos.CmmLiveTranscriptionProto.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error("CmmSIPCallItem", e, "[getLiveTranscript]exception");
            return null;
        }
    }

    @Override
    @Nullable
    public String getPeerName() {
        // An anonymous call yields the empty string, not null, so callers see an empty peer name
        // rather than the base class value.
        if (isAnonymous())
            return "";
        return super.getPeerName();
    }

    @Override
    @Nullable
    public PhoneProtos.CmmSIPCallMonitorInfoProto getMonitorInfo() {
        if (this.nativePtr == 0L)
            return null;
        byte[] data = getMonitorInfoImpl(this.nativePtr);
        if (data == null || data.length <= 0)
            return null;
        try {
            return PhoneProtos.CmmSIPCallMonitorInfoProto.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error("CmmSIPCallItem", e, "[getMonitorInfo]exception");
            return null;
        }
    }

    @Override
    @Nullable
    public PhoneProtos.CmmSIPAICallQuestionInfoProto getAICallQuestionInfo() {
        if (this.nativePtr == 0L)
            return null;
        byte[] byteArray = getAICallQuestionInfoImpl(this.nativePtr);
        if (byteArray != null)
            try {
                return PhoneProtos.CmmSIPAICallQuestionInfoProto.parseFrom(byteArray);
            } catch (InvalidProtocolBufferException e) {
                Logger2.error("CmmSIPCallItem", e, "[getAICallQuestionInfo]exception");
            }
        return null;
    }

    @Override
    @Nullable
    public PhoneProtos.CmmSIPCallRedirectInfoProto getRedirectInfo() {
        if (this.nativePtr == 0L)
            return null;
        byte[] protoData = getRedirectInfoImpl(this.nativePtr);
        if (protoData == null || protoData.length <= 0)
            return null;
        try {
            // The native redirect message is parsed first and is returned unchanged only when no
            // call path is available.
            PhoneProtos.CmmSIPCallRedirectInfoProto redirectProto = PhoneProtos.CmmSIPCallRedirectInfoProto.parseFrom(protoData);
            // When the call has a call path, the result is rebuilt from the path's forward and to
            // nodes instead of using the native names and numbers.
            long callPathInfoHandle = getCallPathInfo();
            if (callPathInfoHandle != 0L) {
                // The builder starts empty, so only fields set below reach the result; fields of
                // the native message other than the five copied later are dropped.
                PhoneProtos.CmmSIPCallRedirectInfoProto.Builder builder = PhoneProtos.CmmSIPCallRedirectInfoProto.newBuilder();
                CallPathInfo callPathInfo = new CallPathInfo(callPathInfoHandle);
                long forwardNode = callPathInfo.getForwardNode();
                CallPathNode forwardCallPathNode = new CallPathNode(forwardNode);
                long toNode = callPathInfo.getToNode();
                CallPathNode toCallPathNode = new CallPathNode(toNode);
                // Forward node supplies the last name and number, and the to node supplies the end
                // name and number.
                PhoneProtos.CmmSIPEntity2Proto lastEntity = forwardCallPathNode.getEntity();
                PhoneProtos.CmmSIPEntity2Proto toEntity = toCallPathNode.getEntity();
                if (lastEntity != null) {
                    // Empty names or numbers are skipped, leaving those fields unset on the built
                    // message rather than set to an empty string.
                    if (!StringUtils.isEmpty(lastEntity.getName()))
                        builder.setLastName(lastEntity.getName());
                    if (!StringUtils.isEmpty(lastEntity.getNumber()))
                        builder.setLastNumber(lastEntity.getNumber());
                }
                if (toEntity != null) {
                    if (!StringUtils.isEmpty(toEntity.getName()))
                        builder.setEndName(toEntity.getName());
                    if (!StringUtils.isEmpty(toEntity.getNumber()))
                        builder.setEndNumber(toEntity.getNumber());
                }
                // Type, extension and display fields still come from the native message, so the
                // result mixes call path entities with native redirect fields.
                if (redirectProto != null) {
                    builder.setLastType(redirectProto.getLastType());
                    builder.setEndType(redirectProto.getEndType());
                    builder.setEndExtId(redirectProto.getEndExtId());
                    builder.setDisplayName(redirectProto.getDisplayName());
                    builder.setDisplayNumber(redirectProto.getDisplayNumber());
                }
                return builder.build();
            }
            return redirectProto;
        } catch (InvalidProtocolBufferException e) {
            Logger2.error("CmmSIPCallItem", e, "[getRedirectInfo]exception");
            return null;
        }
    }

    @Override
    public boolean isBargeEnableInE911() {
        if (this.nativePtr == 0L)
            return false;
        return isBargeEnableInE911Impl(this.nativePtr);
    }

    @Override
    public boolean isCallPathToNodeActionType(int[] actionTypes) {
        if (this.nativePtr == 0L)
            return false;
        // The action type array goes to native code as given, and a zero handle returns false
        // without calling it.
        return isCallPathToNodeActionTypeImpl(this.nativePtr, actionTypes);
    }
}
