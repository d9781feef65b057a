/*
 * Java front for a native conference controller addressed by a handle and obtained through SipApi.
 * It registers the shared ISIPConferenceEventSinkUI with the native side so conference events can
 * reach Java. It also checks whether two calls can be merged, adds, removes or acts on
 * participants, and places a call to a peer from an existing call. Structured arguments are
 * encoded into protobuf messages and passed as byte arrays, while simple ones go across as
 * strings, flags and lists. Several methods return false before reaching native code when a
 * required id is empty.
 */
package us.zoom.zphone.zpbx.conference;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import com.google.protobuf.AbstractMessageLite;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.CallPeerParam;
import us.zoom.proguard.MergeCallParam;
import us.zoom.proguard.ParticipantParamConverter;
import us.zoom.zphone.server.ISIPBaseListenerUI;
import us.zoom.zphone.server.SipApi;

public class ISIPConferenceControllerAPI {

    private long nativeHandle;

    public ISIPConferenceControllerAPI(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    /**
     * Delegates to SipApi and can return null, so callers must check before use.
     */
    @Nullable
    public static ISIPConferenceControllerAPI getInstance() {
        return SipApi.getConferenceControllerApi();
    }

    /**
     * Does nothing unless the handle is non-zero and the sink is initialized. The sink's native
     * handler id is read and unregistered before nativeUninit is called on the sink, so the id
     * passed to native code is the one that was registered.
     */
    public void removeListener() {
        if (nativeHandle == 0) {
            return;
        }

        ISIPConferenceEventSinkUI listenerUI = ISIPConferenceEventSinkUI.getInstance();
        if (!listenerUI.initialized()) {
            return;
        }

        removeListenerImpl(nativeHandle, listenerUI.getMNativeHandler());
        listenerUI.nativeUninit();
    }

    /**
     * Reuses an already initialized sink; otherwise it calls init, treats a result of 0 as failure
     * and skips registration.
     */
    public void addListener() {
        if (nativeHandle == 0) {
            return;
        }

        ISIPBaseListenerUI listenerUI = ISIPConferenceEventSinkUI.getInstance();
        if (!listenerUI.initialized()) {
            if (listenerUI.init() == 0) {
                return;
            }
        }

        addListenerImpl(nativeHandle, listenerUI.getMNativeHandler());
    }

    /**
     * Packs the call being merged into from callId and callType, and the call being added from
     * peerId and peerType; the flag goes into isNeedHold. canMergeTwoCalls builds the same message
     * and differs only in the native check it calls.
     */
    public boolean canHoldMergeTwoCalls(@NonNull MergeCallParam param) {
        if (nativeHandle == 0) {
            return false;
        }

        PhoneProtos.MergeCallParamProto.Builder builder = PhoneProtos.MergeCallParamProto.newBuilder();
        builder.setMergeCallId(param.getCallId());
        builder.setMergeCallType(param.getCallType());
        builder.setAddCallId(param.getPeerId());
        builder.setAddCallType(param.getPeerType());
        builder.setIsNeedHold(param.getFlag());

        byte[] buffer = builder.build().toByteArray();
        return canHoldMergeTwoCallsImpl(nativeHandle, buffer);
    }

    /**
     * A null or empty callId returns false without a native call.
     */
    public boolean initConference(@Nullable String callId, boolean isCall) {
        if (StringUtils.isEmpty(callId)) {
            return false;
        }

        return initConferenceImpl(nativeHandle, callId, isCall);
    }

    public boolean canMergeTwoCalls(@NonNull MergeCallParam param) {
        if (nativeHandle == 0) {
            return false;
        }

        PhoneProtos.MergeCallParamProto.Builder builder = PhoneProtos.MergeCallParamProto.newBuilder();
        builder.setMergeCallId(param.getCallId());
        builder.setMergeCallType(param.getCallType());
        builder.setAddCallId(param.getPeerId());
        builder.setAddCallType(param.getPeerType());
        builder.setIsNeedHold(param.getFlag());

        byte[] buffer = builder.build().toByteArray();
        return canMergeTwoCallsImpl(nativeHandle, buffer);
    }

    public boolean addParticipant(@NonNull MergeCallParam param) {
        // Both the peer id and the call id must be non-empty. The parameter is converted to a
        // proto twice, once for the log line text and once for the bytes sent to native code.
        if (StringUtils.isEmpty(param.getPeerId()) || StringUtils.isEmpty(param.getCallId())) {
            return false;
        }

        Logger2.log("addParticipant", ParticipantParamConverter.toProto(param).toString());
        byte[] buffer = ParticipantParamConverter.toProto(param).toByteArray();
        return addParticipantImpl(nativeHandle, buffer);
    }

    public boolean removeParticipant(@Nullable String callId, @Nullable String participantId) {
        if (StringUtils.isEmpty(callId)) {
            return false;
        }

        if (StringUtils.isEmpty(participantId)) {
            return false;
        }

        return removeParticipantImpl(nativeHandle, callId, participantId);
    }

    public boolean handleParticipant(@Nullable String callId, int type, @Nullable List<String> participantIdList) {
        // Returns false for an empty callId, a null or empty id list or a zero handle; type is
        // passed through to native code without being checked here.
        if (StringUtils.isEmpty(callId) || participantIdList == null || nativeHandle == 0) {
            return false;
        }

        if (participantIdList.isEmpty()) {
            return false;
        }

        return handleParticipantImpl(nativeHandle, callId, type, participantIdList);
    }

    public boolean callPeer(@Nullable String callId, @NonNull CallPeerParam param, boolean isForceToCall) {
        if (StringUtils.isEmpty(callId) || nativeHandle == 0) {
            return false;
        }

        PhoneProtos.CmmCallPeerDataProto.Builder builder = PhoneProtos.CmmCallPeerDataProto.newBuilder();
        // Nullable string fields go through StringUtils.safeString before reaching the builder,
        // because generated protobuf setters throw NullPointerException on null.
        builder.setCountryCode(param.getCountryCode())
                .setPeerUri(StringUtils.safeString(param.getPeerNumber()))
                .setNumberType(param.getNumberType())
                .setPeerName(StringUtils.safeString(param.getPeerName()))
                .setPushCallActionType(param.getPushCallActionType())
                .setEmCallType(param.getEmCallType())
                .setEmCallActionType(param.getEmCallActionType())
                .setPeerLocation(StringUtils.safeString(param.getPeerLocation()))
                .setFlags(param.getFlags());

        // The optional extra message is serialized on its own and passed as a separate argument,
        // which is null when the parameter carries none.
        byte[] recordBuffer = null;
        AbstractMessageLite lite = param.getExtraMessage();
        if (lite != null) {
            recordBuffer = lite.toByteArray();
        }

        // Nomadic and CDR info are set only when present, since protobuf message setters also
        // reject null.
        if (param.getNomadicInfo() != null) {
            builder.setNomadicInfo(param.getNomadicInfo());
        }

        if (param.getCdrInfo() != null) {
            builder.setCdrInfo(param.getCdrInfo());
        }

        byte[] buffer = builder.build().toByteArray();
        return callPeerImpl(nativeHandle, callId, buffer, recordBuffer, isForceToCall);
    }

    private native void addListenerImpl(long nativeHandle, long listenerId);

    private native void removeListenerImpl(long nativeHandle, long listenerId);

    private native boolean canHoldMergeTwoCallsImpl(long nativeHandle, @NonNull byte[] buffer);

    private native boolean initConferenceImpl(long nativeHandle, @NonNull String callId, boolean isCall);

    private native boolean canMergeTwoCallsImpl(long nativeHandle, @NonNull byte[] buffer);

    private native boolean addParticipantImpl(long nativeHandle, @NonNull byte[] buffer);

    private native boolean removeParticipantImpl(long nativeHandle, @NonNull String callId, @NonNull String participantId);

    private native boolean handleParticipantImpl(long nativeHandle, @NonNull String callId, int type, @NonNull List<String> participantIdList);

    private native boolean callPeerImpl(long nativeHandle, @NonNull String callId, @NonNull byte[] buffer, byte[] recordBuffer, boolean isForceToCall);
}
