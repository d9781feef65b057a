/*
 * Guarded wrapper over native foundation calls. Every public method checks ZmNativeGate before
 * calling its private native counterpart. When the gate reports not loaded it returns a type
 * default instead: 0 for int and long results, false for booleans and null for strings, while
 * setAppVisibility does nothing. Callers therefore cannot tell an unloaded state from a genuine 0,
 * false or null answer.
 */
package us.zoom.component.sdk.commonsdk.jni.foundation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.FoundationService;
import us.zoom.proguard.ZmNativeGate;

public class ZmFoundationNative implements FoundationService {
    private final String tag = "ZmFoundationNative";

    @Override
    public int getCallStatus() {
        if (!ZmNativeGate.INSTANCE.isLoaded()) return 0;
        return getCallStatusImpl();
    }

    @Override
    public long getNotificationSettingMgr() {
        // A 0 here can mean either a native answer of 0 or an unloaded gate, so callers holding
        // this long value should check for 0 before use.
        if (!ZmNativeGate.INSTANCE.isLoaded()) return 0;
        return getNotificationSettingMgrImpl();
    }

    @Override
    public void setAppVisibility(boolean visibility) {
        if (!ZmNativeGate.INSTANCE.isLoaded()) return;
        setAppVisibilityStateImpl(visibility);
    }

    @Override
    public long getZmPhoneNumberHelper() {
        if (!ZmNativeGate.INSTANCE.isLoaded()) return 0;
        return getZMPhoneNumberHelperImpl();
    }

    @Override
    public boolean isSmsSearchEnabled() {
        if (!ZmNativeGate.INSTANCE.isLoaded()) return false;
        return isSMSSearchEnabledImpl();
    }

    @Override
    @Nullable
    public String getZoomDomain(boolean isTestDomain) {
        if (!ZmNativeGate.INSTANCE.isLoaded()) return null;
        return getZoomDomainImpl(isTestDomain);
    }

    @Override
    public boolean joinMeetingByUrl(@NonNull String meetingURL, boolean withPartnerSource) {
        // meetingURL is forwarded as given, and false covers both an unloaded gate and a false
        // native answer.
        if (!ZmNativeGate.INSTANCE.isLoaded()) return false;
        return joinMeetingByURLImpl(meetingURL, withPartnerSource);
    }

    @Override
    @Nullable
    public String getUrlByType(int type) {
        if (!ZmNativeGate.INSTANCE.isLoaded()) return null;
        return getURLByTypeImpl(type);
    }

    private native void setAppVisibilityStateImpl(boolean visible);
    private native boolean isSMSSearchEnabledImpl();
    private native long getZMPhoneNumberHelperImpl();
    private native int getCallStatusImpl();
    private native long getNotificationSettingMgrImpl();
    @Nullable
    private native String getZoomDomainImpl(boolean isTestDomain);
    private native boolean joinMeetingByURLImpl(@NonNull String meetingURL, boolean withPartnerSource);
    @Nullable
    private native String getURLByTypeImpl(int type);

}
