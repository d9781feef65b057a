/*
 * Wraps a native call-control object, addressed by a long handle, in Java methods that each check
 * the handle and then forward to a private native method. Structured data crosses the boundary as
 * protobuf byte arrays: preference lists are parsed from or serialized to PhoneProtos list
 * messages, and response objects are converted with PbxProtoConverter.toProto and then serialized.
 * When the handle is 0, every method does nothing or returns a neutral value (false, 0 or null)
 * without calling native code. setCallControlSink attaches the shared ISIPCallControlSinkUI
 * singleton so native code can deliver events to it, and releaseCallControlSink detaches that sink
 * and frees its native handler, so the two are used as a pair.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PbxBlindTransferResponse;
import us.zoom.proguard.PbxCallControlPreferenceData;
import us.zoom.proguard.PbxCallStatusNotify;
import us.zoom.proguard.PbxCompleteWarmTransferResponse;
import us.zoom.proguard.PbxProtoConverter;
import us.zoom.proguard.PbxStartConferenceResponse;
import us.zoom.proguard.PbxStartWarmTransferResponse;
import us.zoom.proguard.PbxThirdPartResponse;
import us.zoom.proguard.PbxTransferToVoicemailResponse;

public class ISIPCallControlAPI {
    /**
     * Handle of the native object, passed as the memberID argument of every native call; 0 means
     * there is no native object. It is assigned only in the constructor.
     */
    private long nativeHandle;

    public ISIPCallControlAPI(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    /**
     * Does nothing when the handle is 0. Otherwise it reuses the sink's native handler if the sink
     * is already initialized, or creates one through init(), and registers that handler with the
     * native object. If init() yields 0, nothing is registered.
     */
    public void setCallControlSink() {
        ISIPCallControlSinkUI sink = ISIPCallControlSinkUI.getInstance();
        if (nativeHandle != 0L) {
            // The sink must have a native handler before it can be attached
            if (sink.initialized() || sink.init() != 0L) {
                setCallControlSinkImpl(nativeHandle, sink.getMNativeHandler());
            } else {
                return;
            }
        }
    }

    /**
     * Acts only when both this object and the sink are initialized. The native side's reference to
     * the sink is cleared first, and only then is the sink's native handler freed, so the native
     * object never holds a handler that has already been released.
     */
    public void releaseCallControlSink() {
        if (nativeHandle != 0L) {
            ISIPCallControlSinkUI sink = ISIPCallControlSinkUI.getInstance();
            if (sink.initialized()) {
                clearCallControlSinkImpl(nativeHandle);
                sink.nativeUninit();
            }
        }
    }

    /**
     * Returns false without a native object; otherwise returns whatever the native call reports.
     */
    public boolean setDefaultDeviceForAppServerCall(String appId, String appDeviceId) {
        if (nativeHandle == 0L) {
            return false;
        }
        return setDefaultDeviceForAppServerCallImpl(nativeHandle, appId, appDeviceId);
    }

    /** The durations an app may be given control of calls for, in the order they are offered; the first is the default. */
    @Nullable
    public long[] queryCallControlOptionDurations() {
        if (nativeHandle == 0L) {
            return null;
        }
        return queryCallControlOptionDurationsImpl(nativeHandle);
    }

    public boolean resetDefaultDeviceForAppServerCall() {
        if (nativeHandle == 0L) {
            return false;
        }
        return resetDefaultDeviceForAppServerCallImpl(nativeHandle);
    }

    /**
     * Returns null in three cases: there is no native object, the native side returns null or an
     * empty array (so an empty result gives null, not an empty list), or the bytes fail to parse.
     */
    @Nullable
    public List<PbxCallControlPreferenceData> queryAppCallControlPreference() {
        if (nativeHandle == 0L) {
            return null;
        }
        byte[] result = queryAppCallControlPreferenceImpl(nativeHandle);
        if (result == null || result.length == 0) {
            return null;
        }
        try {
            // Each proto entry is wrapped in its own PbxCallControlPreferenceData, and the output
            // list keeps the native order.
            PhoneProtos.CmmPbxCallControlPreferenceDataList dataList = PhoneProtos.CmmPbxCallControlPreferenceDataList.parseFrom(result);
            if (dataList != null) {
                List<PhoneProtos.CmmPbxCallControlPreferenceData> datas = dataList.getDatasList();
                List<PbxCallControlPreferenceData> list = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    PbxCallControlPreferenceData data = new PbxCallControlPreferenceData(datas.get(i));
                    list.add(data);
                }
                return list;
            }
        } catch (InvalidProtocolBufferException e) {
            Logger2.error("ISIPCallControlAPI", e, "[queryAppCallControlPreference] exception");
        }
        return null;
    }

    public boolean deleteAppCallControlPreference(String appId) {
        if (nativeHandle == 0L) {
            return false;
        }
        return deleteAppCallControlPreferenceImpl(nativeHandle, appId);
    }

    /**
     * All entries are converted before the native call, so an exception during conversion (for
     * example a null element) is logged, false is returned, and nothing partial reaches native
     * code.
     */
    public boolean saveAppCallControlPreference(@NonNull List<PbxCallControlPreferenceData> callControlPreferenceDatas) {
        if (nativeHandle == 0L) {
            return false;
        }
        try {
            List<PhoneProtos.CmmPbxCallControlPreferenceData> list = new ArrayList<>();
            for (int i = 0; i < callControlPreferenceDatas.size(); i++) {
                list.add(callControlPreferenceDatas.get(i).toProto());
            }
            // The whole list travels as one serialized list message. An empty input list becomes a
            // list message with no entries.
            PhoneProtos.CmmPbxCallControlPreferenceDataList build = PhoneProtos.CmmPbxCallControlPreferenceDataList.newBuilder().addAllDatas(list).build();
            return saveAppCallControlPreferenceImpl(nativeHandle, build.toByteArray());
        } catch (Exception e) {
            Logger2.error("ISIPCallControlAPI", e, "[saveAppCallControlPreference] exception");
        }
        return false;
    }

    /**
     * Returns 0 without a native object, so callers cannot tell 0 from a real status of 0.
     */
    public int queryAppCallControlStatus(String appId) {
        if (nativeHandle == 0L) {
            return 0;
        }
        return queryAppCallControlStatusImpl(nativeHandle, appId);
    }

    /**
     * Forwards every argument unchanged; the only Java-side check is the handle.
     */
    public boolean setAppCallControlStatus(String appId, String appUserIdentifier, boolean isRegister, long timeStamp, String ddi) {
        if (nativeHandle == 0L) {
            return false;
        }
        return setAppCallControlStatusImpl(nativeHandle, appId, appUserIdentifier, isRegister, timeStamp, ddi);
    }

    /**
     * Every report and notify method below follows the same steps: return false if the handle is
     * 0, convert the value to its proto with PbxProtoConverter.toProto, serialize it, and pass the
     * bytes to the matching native method.
     */
    public boolean reportBaseCommandResponse(@NonNull PbxThirdPartResponse resp) {
        if (nativeHandle == 0L) {
            return false;
        }
        // Starts as false, so an exception thrown during conversion or the native call falls
        // through to a false return after it is logged.
        boolean result = false;
        try {
            AbstractMessageLite info = PbxProtoConverter.toProto(resp);
            result = reportBaseCommandResponseImpl(nativeHandle, info.toByteArray());
        } catch (Exception e) {
            Logger2.error("IPBXThirdPartResponse:", e, "[reportBaseCommandResponse] exception");
        }
        return result;
    }

    public boolean reportCompleteWarmTransferResponse(@NonNull PbxCompleteWarmTransferResponse obj) {
        if (nativeHandle == 0L) {
            return false;
        }
        boolean result = false;
        try {
            AbstractMessageLite info = PbxProtoConverter.toProto(obj);
            result = reportCompleteWarmTransferResponseImpl(nativeHandle, info.toByteArray());
        } catch (Exception e) {
            Logger2.error("IPBXThirdPartResponse:", e, "[reportCompleteWarmTransferResponse] exception");
        }
        return result;
    }

    public boolean reportStartWarmTransferResponse(@NonNull PbxStartWarmTransferResponse vo) {
        if (nativeHandle == 0L) {
            return false;
        }
        boolean result = false;
        try {
            AbstractMessageLite info = PbxProtoConverter.toProto(vo);
            result = reportStartWarmTransferResponseImpl(nativeHandle, info.toByteArray());
        } catch (Exception e) {
            Logger2.error("IPBXThirdPartResponse:", e, "[reportStartWarmTransferResponse] exception");
        }
        return result;
    }

    /**
     * Takes the generic PbxThirdPartResponse, as do the base-command and leave-conference reports,
     * rather than a dedicated response type.
     */
    public boolean reportCancelWarmTransferResponse(@NonNull PbxThirdPartResponse vo) {
        if (nativeHandle == 0L) {
            return false;
        }
        boolean result = false;
        try {
            AbstractMessageLite info = PbxProtoConverter.toProto(vo);
            result = reportCancelWarmTransferResponseImpl(nativeHandle, info.toByteArray());
        } catch (Exception e) {
            Logger2.error("IPBXThirdPartResponse:", e, "[reportCompleteWarmTransferResponse] exception");
        }
        return result;
    }

    public boolean reportTransferToVoicemailResponse(@NonNull PbxTransferToVoicemailResponse vo) {
        if (nativeHandle == 0L) {
            return false;
        }
        boolean result = false;
        try {
            AbstractMessageLite info = PbxProtoConverter.toProto(vo);
            result = reportTransferToVoicemailResponseImpl(nativeHandle, info.toByteArray());
        } catch (Exception e) {
            Logger2.error("IPBXThirdPartResponse:", e, "[reportTransferToVoicemailResponse] exception");
        }
        return result;
    }

    public boolean reportStartConferenceResponse(@NonNull PbxStartConferenceResponse vo) {
        if (nativeHandle == 0L) {
            return false;
        }
        boolean result = false;
        try {
            AbstractMessageLite info = PbxProtoConverter.toProto(vo);
            result = reportStartConferenceResponseImpl(nativeHandle, info.toByteArray());
        } catch (Exception e) {
            Logger2.error("IPBXThirdPartResponse:", e, "[reportStartConferenceResponse] exception");
        }
        return result;
    }

    public boolean reportLeaveConferenceResponse(@NonNull PbxThirdPartResponse resp) {
        if (nativeHandle == 0L) {
            return false;
        }
        boolean result = false;
        try {
            AbstractMessageLite info = PbxProtoConverter.toProto(resp);
            result = reportLeaveConferenceResponseImpl(nativeHandle, info.toByteArray());
        } catch (Exception e) {
            Logger2.error("IPBXThirdPartResponse:", e, "[reportLeaveConferenceResponse] exception");
        }
        return result;
    }

    /**
     * Sends a PbxCallStatusNotify instead of a response type, but through the same convert,
     * serialize and forward steps.
     */
    public boolean notifyConferenceCallStatus(@NonNull PbxCallStatusNotify notify) {
        if (nativeHandle == 0L) {
            return false;
        }
        boolean result = false;
        try {
            AbstractMessageLite rsp = PbxProtoConverter.toProto(notify);
            result = notifyConferenceCallStatusImpl(nativeHandle, rsp.toByteArray());
        } catch (Exception e) {
            Logger2.error("IPBXThirdPartResponse:", e, "[notifyConferenceCallStatus] exception");
        }
        return result;
    }

    /**
     * Uses the dedicated PbxBlindTransferResponse type; on any exception it logs and returns
     * false.
     */
    public boolean reportBlindTransferResponse(@NonNull PbxBlindTransferResponse resp) {
        if (nativeHandle == 0L) {
            return false;
        }
        boolean result = false;
        try {
            AbstractMessageLite info = PbxProtoConverter.toProto(resp);
            result = reportBlindTransferResponseImpl(nativeHandle, info.toByteArray());
        } catch (Exception e) {
            Logger2.error("IPBXThirdPartResponse:", e, "[reportBlindTransferResponse] exception");
        }
        return result;
    }

    /**
     * Returns false without a native object, so false can also mean that no native object exists.
     */
    public boolean isDefaultDeviceForAnyAppAutodial() {
        if (nativeHandle == 0L) {
            return false;
        }
        return isDefaultDeviceForAnyAppAutodialImpl(nativeHandle);
    }

    /**
     * Returns null without a native object; otherwise it returns the native string unchanged.
     */
    @Nullable
    public String getSupportPageLink() {
        if (nativeHandle == 0L) {
            return null;
        }
        return getSupportPageLinkImpl(nativeHandle);
    }

    /**
     * In every native method, memberID receives nativeHandle from the calling wrapper, which has
     * already checked that it is nonzero.
     */
    private native void setCallControlSinkImpl(long memberID, long eventSinkID);

    private native void clearCallControlSinkImpl(long memberID);

    private native boolean setDefaultDeviceForAppServerCallImpl(long memberID, String appId, String appDeviceId);

    private native boolean resetDefaultDeviceForAppServerCallImpl(long memberID);

    /**
     * Returns the serialized CmmPbxCallControlPreferenceDataList that
     * queryAppCallControlPreference parses.
     */
    private native byte[] queryAppCallControlPreferenceImpl(long memberID);

    private native long[] queryCallControlOptionDurationsImpl(long memberID);

    private native boolean deleteAppCallControlPreferenceImpl(long memberID, String appId);

    /**
     * Receives the serialized list message built by saveAppCallControlPreference.
     */
    private native boolean saveAppCallControlPreferenceImpl(long memberID, byte[] prefListArray);

    private native int queryAppCallControlStatusImpl(long memberID, String appId);

    private native boolean setAppCallControlStatusImpl(long memberID, String appId, String appUserIdentifier, boolean isRegister, long timeStamp, String ddi);

    /**
     * Each byte-array parameter from here on holds one message serialized by the corresponding
     * public wrapper.
     */
    private native boolean reportBaseCommandResponseImpl(long memberID, byte[] ipbxThirdPartResponseArray);

    private native boolean reportCompleteWarmTransferResponseImpl(long memberID, byte[] ipbxThirdPartResponseArray);

    private native boolean reportStartWarmTransferResponseImpl(long memberID, byte[] ipbxThirdPartResponseArray);

    private native boolean reportCancelWarmTransferResponseImpl(long memberID, byte[] ipbxThirdPartResponseArray);

    private native boolean reportTransferToVoicemailResponseImpl(long memberID, byte[] ipbxThirdPartResponseArray);

    private native boolean reportStartConferenceResponseImpl(long memberID, byte[] ipbxThirdPartResponseArray);

    private native boolean reportLeaveConferenceResponseImpl(long memberID, byte[] ipbxThirdPartResponseArray);

    private native boolean notifyConferenceCallStatusImpl(long memberID, byte[] ipbxCallStatusNotifyArray);

    private native boolean reportBlindTransferResponseImpl(long memberID, byte[] ipbxThirdPartResponseArray);

    private native boolean isDefaultDeviceForAnyAppAutodialImpl(long memberID);

    private native String getSupportPageLinkImpl(long memberID);
}
