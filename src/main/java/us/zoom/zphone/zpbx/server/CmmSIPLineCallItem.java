package us.zoom.zphone.zpbx.server;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zphone.server.CmmSIPCallManager;

/**
 * Wraps a call on a shared line in the core by handle (SipLineManager.getLineCallItem / getLineBuddy /
 * getLineBuddies). A handle of 0 makes every accessor return its fallback without calling native code.
 */
public class CmmSIPLineCallItem {
    private final long nativeHandle;

    public CmmSIPLineCallItem(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    @Nullable
    private native String getItemIdImpl(long handle);

    @Nullable
    private native String getLineCallIdImpl(long handle);

    @Nullable
    private native String getCallIdImpl(long handle);

    private native int getCallStatusImpl(long handle);

    @Nullable
    private native String getPeerNameImpl(long handle);

    @Nullable
    private native String getPhoneNumberImpl(long handle);

    @Nullable
    private native String getDisplayNumberImpl(long handle);

    private native long getStartTimeImpl(long handle);

    private native boolean hasSipCallImpl(long handle);

    private native boolean isActiveImpl(long handle);

    private native boolean isInboundImpl(long handle);

    private native void resetTimerImpl(long handle);

    private native boolean canCallOnJoinImpl(long handle);

    private native boolean isMonitorEnabledImpl(long handle);

    @Nullable
    private native int[] getMonitorTypesImpl(long handle);

    @Nullable
    private native String getUserIdImpl(long handle);

    private native int getLineStateImpl(long handle);

    private native boolean isHiddenImpl(long handle);

    private native int getDeviceTypeImpl(long handle);

    private native boolean isLoadingImpl(long handle);

    /** The shared-line user the call is on. */
    @Nullable
    public String getUserId() {
        return nativeHandle == 0 ? null : getUserIdImpl(nativeHandle);
    }

    /** State of the line for this call; 0 = the call has left the line. */
    public int getLineState() {
        return nativeHandle == 0 ? 0 : getLineStateImpl(nativeHandle);
    }

    /** The user hides this call from the others sharing the line. */
    public boolean isHidden() {
        return nativeHandle != 0 && isHiddenImpl(nativeHandle);
    }

    /** The kind of device the call is on (SwitchCallDevice ordinal). */
    public int getDeviceType() {
        return nativeHandle == 0 ? 0 : getDeviceTypeImpl(nativeHandle);
    }

    /** The call is being switched to this device. */
    public boolean isLoading() {
        return nativeHandle != 0 && isLoadingImpl(nativeHandle);
    }

    @Nullable
    public String getItemId() {
        return nativeHandle == 0 ? null : getItemIdImpl(nativeHandle);
    }

    @Nullable
    public String getLineCallId() {
        return nativeHandle == 0 ? null : getLineCallIdImpl(nativeHandle);
    }

    /** The SIP call of this device that carries the line call; null when none does. */
    @Nullable
    public String getCallId() {
        return nativeHandle == 0 ? null : getCallIdImpl(nativeHandle);
    }

    /** 0 when the line call is gone. */
    public int getCallStatus() {
        return nativeHandle == 0 ? 0 : getCallStatusImpl(nativeHandle);
    }

    @Nullable
    public String getPeerName() {
        return nativeHandle == 0 ? null : getPeerNameImpl(nativeHandle);
    }

    @Nullable
    public String getPhoneNumber() {
        return nativeHandle == 0 ? null : getPhoneNumberImpl(nativeHandle);
    }

    @Nullable
    public String getDisplayNumber() {
        return nativeHandle == 0 ? null : getDisplayNumberImpl(nativeHandle);
    }

    public long getStartTime() {
        return nativeHandle == 0 ? 0 : getStartTimeImpl(nativeHandle);
    }

    /** A SIP call of this device belongs to the line call. */
    public boolean hasSipCall() {
        return nativeHandle != 0 && hasSipCallImpl(nativeHandle);
    }

    /** The SIP call that carries the line call is end-to-end encrypted. */
    public boolean isE2ee() {
        return CmmSIPCallManager.getInstance().isE2EECall(getCallId());
    }

    public boolean isActive() {
        return nativeHandle != 0 && isActiveImpl(nativeHandle);
    }

    public boolean isInbound() {
        return nativeHandle != 0 && isInboundImpl(nativeHandle);
    }

    /** Restarts the call's duration count. */
    public void resetTimer() {
        if (nativeHandle != 0) {
            resetTimerImpl(nativeHandle);
        }
    }

    public boolean canCallOnJoin() {
        return nativeHandle != 0 && canCallOnJoinImpl(nativeHandle);
    }

    public boolean isMonitorEnabled() {
        return nativeHandle != 0 && isMonitorEnabledImpl(nativeHandle);
    }

    /** The monitor actions (listen, whisper, barge, take over) allowed on the call; empty for none. */
    @NonNull
    public int[] getMonitorTypes() {
        int[] types = nativeHandle == 0 ? null : getMonitorTypesImpl(nativeHandle);
        return types == null ? new int[0] : types;
    }
}
