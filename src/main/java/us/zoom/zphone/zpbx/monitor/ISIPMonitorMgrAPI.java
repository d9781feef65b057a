/*
 * Forwards monitor-manager requests from Java to a native object named by a long handle. Every
 * public method returns a neutral value (false, 0, null or nothing) on a zero handle before
 * touching native code. Native queries return protobuf-encoded byte arrays. Each lookup treats a
 * null or empty array as no result and parses the rest with the matching PhoneProtos parseFrom; on
 * a parse failure it logs and returns null. Event delivery depends on the shared
 * ISIPMonitorMgrEventSinkUI singleton: initEventSink initialises it if needed and registers its
 * native handler with this manager, and uninitEventSink reverses both steps.
 */
package us.zoom.zphone.zpbx.monitor;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MonitorCallInfo;
import us.zoom.proguard.StringUtils;

public class ISIPMonitorMgrAPI {
    private static final String TAG = "ISIPMonitorMgrAPI";
    /**
     * Pointer to the native manager, set only by the constructor; release frees the native side
     * but does not reset this value to zero.
     */
    private long handle;

    /**
     * Clears this manager's reference to the sink before uninitialising the singleton, so the
     * manager is not left registered to a handler that has been torn down. If the sink was never
     * initialised, neither step runs.
     */
    public void uninitEventSink() {
        if (this.handle == 0) {
            return;
        }
        ISIPMonitorMgrEventSinkUI eventSink = ISIPMonitorMgrEventSinkUI.getInstance();
        if (!eventSink.initialized()) {
            return;
        }
        clearMonitorEventSinkImpl(this.handle);
        eventSink.nativeUninit();
    }

    /**
     * Frees the native manager; a zero handle makes it a no-op.
     */
    public void release() {
        long handle = this.handle;
        if (handle == 0) {
            return;
        }
        releaseImpl(handle);
    }

    /**
     * Registers the shared sink's native handler with this manager, calling init only if the
     * singleton is not yet initialised, so repeated calls reuse the same handler rather than
     * initialising again.
     */
    public void initEventSink() {
        long handle = this.handle;
        if (handle == 0) {
            return;
        }
        ISIPMonitorMgrEventSinkUI eventSink = ISIPMonitorMgrEventSinkUI.getInstance();
        if (eventSink.initialized()) {
            setMonitorEventSinkImpl(this.handle, eventSink.getMNativeHandler());
        } else if (eventSink.init() == 0) {
            // init failed: the sink is left unset
        } else {
            setMonitorEventSinkImpl(this.handle, eventSink.getMNativeHandler());
        }
    }

    /**
     * An empty id or a zero handle gives null without a native call. An empty byte array also
     * means no status, and a malformed one is logged and reported as null, so callers see null in
     * all three cases.
     */
    @Nullable
    public PhoneProtos.CmmSIPAgentStatusItemProto getAgentStatusByMonitorId(String monitorId) {
        if (TextUtils.isEmpty(monitorId) || this.handle == 0) {
            return null;
        }
        byte[] agentStatusByMonitorIDImpl = getAgentStatusByMonitorIDImpl(this.handle, monitorId);
        if (agentStatusByMonitorIDImpl != null && agentStatusByMonitorIDImpl.length > 0) {
            try {
                return PhoneProtos.CmmSIPAgentStatusItemProto.parseFrom(agentStatusByMonitorIDImpl);
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(TAG, e, "[getAgentStatusByMonitorID]exception");
                return null;
            }
        }
        return null;
    }

    /**
     * Serialises the request proto to bytes for native code; a null request or a zero handle
     * returns false, as does a native refusal.
     */
    public boolean monitorCall(@Nullable PhoneProtos.CmmMonitorRequestDataProto cmmMonitorRequestDataProto) {
        if (cmmMonitorRequestDataProto == null) {
            return false;
        }
        long handle = this.handle;
        if (handle == 0) {
            return false;
        }
        return monitorCallImpl(handle, cmmMonitorRequestDataProto.toByteArray());
    }

    /**
     * Passes the flag and paging values through unchanged; no range check happens here, so start
     * and size are whatever the caller sends.
     */
    public boolean queryMonitorUserList(boolean flag, int start, int size) {
        long handle = this.handle;
        if (handle == 0) {
            return false;
        }
        return queryMonitorUserListImpl(handle, flag, start, size);
    }

    /** Asks the core for the monitor state of the user's calls; delayMillis 0 asks at once. */
    public boolean queryMonitorInfo(boolean lazyMode, int delayMillis, int invokeReason) {
        long handle = this.handle;
        if (handle == 0) {
            return false;
        }
        return queryMonitorInfoImpl(handle, lazyMode, delayMillis, invokeReason);
    }

    private native boolean queryMonitorInfoImpl(long handle, boolean lazyMode, int delayMillis, int invokeReason);

    /**
     * An empty id is rejected before the handle check; mode is forwarded as given.
     */
    public boolean switchMonitorViaDtmf(String id, int mode) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        long handle = this.handle;
        if (handle == 0) {
            return false;
        }
        return swtichMonitorViaDTMFImpl(handle, id, mode);
    }

    private native void clearMonitorEventSinkImpl(long handle);

    private native boolean monitorCallImpl(long handle, byte[] data);

    private native boolean queryMonitorUserListImpl(long handle, boolean flag, int start, int size);

    private native void releaseImpl(long handle);

    private native void setMonitorEventSinkImpl(long handle, long sinkHandle);

    private native boolean swtichMonitorViaDTMFImpl(long handle, String id, int mode);

    public ISIPMonitorMgrAPI(long handle) {
        this.handle = handle;
    }

    /**
     * Returns 0 both for a zero handle and when native code reports no agents.
     */
    public int getAgentCount() {
        long handle = this.handle;
        if (handle == 0) {
            return 0;
        }
        return getAgentCountImpl(handle);
    }

    /**
     * Returns the list proto of sub-agents for one agent. A null or empty id, an empty native
     * result or a parse failure all give null.
     */
    @Nullable
    private PhoneProtos.CmmSIPMonitorAgentListProto getAllSubAgents(@Nullable String agentId) {
        if (StringUtils.isEmpty(agentId) || this.handle == 0) {
            return null;
        }
        long handle = this.handle;
        byte[] allSubAgentImpl = getAllSubAgentImpl(handle, agentId);
        if (allSubAgentImpl != null && allSubAgentImpl.length > 0) {
            try {
                return PhoneProtos.CmmSIPMonitorAgentListProto.parseFrom(allSubAgentImpl);
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(TAG, e, "[getAllSubAgent]exception");
                return null;
            }
        }
        return null;
    }

    /**
     * Unlike the id lookups, agentId is not checked for empty here; only a zero handle
     * short-circuits, and then the result is 0.
     */
    public int getIndexByAgentId(String agentId) {
        long handle = this.handle;
        if (handle == 0) {
            return 0;
        }
        return getIndexByAgentIDImpl(handle, agentId);
    }

    private native byte[] getAllSubAgentImpl(long handle, String agentId);

    private native int getIndexByAgentIDImpl(long handle, String agentId);

    private native byte[] getSubAgentByIndexImpl(long handle, String agentId, int index);

    private native int getSubAgentCountImpl(long handle, String agentId);

    /**
     * Unlike getSubAgentByIndex, this passes the index to native code with no lower-bound check.
     * Null or empty native output and parse failures give null.
     */
    @Nullable
    public PhoneProtos.CmmSIPMonitorAgentProto getAgentByIndex(int index) {
        if (this.handle == 0) {
            return null;
        }
        long handle = this.handle;
        byte[] agentByIndexImpl = getAgentByIndexImpl(handle, index);
        if (agentByIndexImpl != null && agentByIndexImpl.length > 0) {
            try {
                return PhoneProtos.CmmSIPMonitorAgentProto.parseFrom(agentByIndexImpl);
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(TAG, e, "[getAgentByIndex]exception");
                return null;
            }
        }
        return null;
    }

    @Nullable
    public PhoneProtos.CmmSIPMonitorAgentProto getAgentById(String agentId) {
        if (TextUtils.isEmpty(agentId) || this.handle == 0) {
            return null;
        }
        byte[] agentByIDImpl = getAgentByIDImpl(this.handle, agentId);
        if (agentByIDImpl != null && agentByIDImpl.length > 0) {
            try {
                return PhoneProtos.CmmSIPMonitorAgentProto.parseFrom(agentByIDImpl);
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(TAG, e, "[getAgentByID]exception");
                return null;
            }
        }
        return null;
    }

    /**
     * A null or empty id list returns null before the native call, so an empty query never reaches
     * native code; the native result is parsed as one list proto.
     */
    @Nullable
    public PhoneProtos.CmmSIPMonitorAgentListProto getAgentByIdList(@Nullable List<String> agentIds) {
        if (agentIds == null || agentIds.isEmpty() || this.handle == 0) {
            return null;
        }
        byte[] agentByIDListImpl = getAgentByIDListImpl(this.handle, agentIds);
        if (agentByIDListImpl != null && agentByIDListImpl.length > 0) {
            try {
                return PhoneProtos.CmmSIPMonitorAgentListProto.parseFrom(agentByIDListImpl);
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(TAG, e, "[getAgentByID]exception");
                return null;
            }
        }
        return null;
    }

    private native byte[] getAgentByIDImpl(long handle, String agentId);

    private native byte[] getAgentByIndexImpl(long handle, int index);

    private native byte[] getAgentByIDListImpl(long handle, List<String> agentIds);

    private native byte[] getAgentStatusItemByAgentIDImpl(long handle, String agentId);

    private native int getAgentCountImpl(long handle);

    private native byte[] getAgentStatusByMonitorIDImpl(long handle, String monitorId);

    /**
     * Returns 0 for an empty id or a zero handle, otherwise native code's count for that agent.
     */
    private int getSubAgentCount(@Nullable String agentId) {
        if (StringUtils.isEmpty(agentId) || this.handle == 0) {
            return 0;
        }
        return getSubAgentCountImpl(this.handle, agentId);
    }

    /**
     * A negative index is rejected here along with an empty id, so only index 0 and up reaches
     * native code.
     */
    @Nullable
    private PhoneProtos.CmmSIPMonitorAgentProto getSubAgentByIndex(@Nullable String agentId, int index) {
        if (StringUtils.isEmpty(agentId) || index < 0 || this.handle == 0) {
            return null;
        }
        byte[] subAgentByIndexImpl = getSubAgentByIndexImpl(this.handle, agentId, index);
        if (subAgentByIndexImpl != null && subAgentByIndexImpl.length > 0) {
            try {
                return PhoneProtos.CmmSIPMonitorAgentProto.parseFrom(subAgentByIndexImpl);
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(TAG, e, "[getSubAgentByIndex]exception");
                return null;
            }
        }
        return null;
    }

    /**
     * Decodes the native item list and wraps each proto in a MonitorCallInfo, keeping the order.
     * For example, three items in the bytes give a list of size three, presized so it never grows.
     * agentId is not checked for empty here.
     */
    @Nullable
    public List<MonitorCallInfo> getAgentStatusItemsByAgentId(String agentId) {
        if (this.handle == 0) {
            return null;
        }
        // the stored handle goes to the native call
        byte[] agentStatusItemByAgentIDImpl = getAgentStatusItemByAgentIDImpl(this.handle, agentId);
        if (agentStatusItemByAgentIDImpl != null && agentStatusItemByAgentIDImpl.length > 0) {
            try {
                List<PhoneProtos.CmmSIPAgentStatusItemProto> itemList = PhoneProtos.CmmSIPAgentStatusItemListProto.parseFrom(agentStatusItemByAgentIDImpl).getItemList();
                if (itemList != null) {
                    ArrayList<MonitorCallInfo> arrayList = new ArrayList<>(itemList.size());
                    for (PhoneProtos.CmmSIPAgentStatusItemProto cmmSIPAgentStatusItemProto : itemList) {
                        arrayList.add(new MonitorCallInfo(cmmSIPAgentStatusItemProto));
                    }
                    return arrayList;
                }
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(TAG, e, "[getAgentStatusItemByAgentID]exception");
            }
        }
        return null;
    }
}
