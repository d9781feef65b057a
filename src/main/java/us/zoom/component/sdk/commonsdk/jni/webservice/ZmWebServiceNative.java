/*
 * Guarded bridge to native web service queries such as session id state, link validation, domains,
 * cluster database names and a signage value. Each public method checks ZmNativeGate and, when the
 * gate is not loaded, returns 0, false or null instead of calling its private native method.
 * getWebDomain is the only method that also logs, and it logs before the gate check.
 */
package us.zoom.component.sdk.commonsdk.jni.webservice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.WebService;
import us.zoom.proguard.ZmNativeGate;

public class ZmWebServiceNative implements WebService {
    /**
     * Log tag; only getWebDomain uses it.
     */
    private final String tag = "ZmWebServiceNative";

    @Override
    public int getZoomSessionIdState() {
        if (!ZmNativeGate.INSTANCE.isLoaded()) return 0;
        return getZoomSessionIDStateImpl();
    }

    @Override
    public boolean isValidZoomInternalNavigateLink(@NonNull String url) {
        if (!ZmNativeGate.INSTANCE.isLoaded()) return false;
        return isValidZoomInternalNavigateLinkImpl(url);
    }

    @Override
    @Nullable
    public String getClusterDbName(boolean softPhoneClusterDbName) {
        if (!ZmNativeGate.INSTANCE.isLoaded()) return null;
        return getClusterDBNameImpl(softPhoneClusterDbName);
    }

    @Override
    @Nullable
    public String getWebDomain(boolean isTestDomain) {
        // Logged before the gate check, so the call is recorded even when null comes back without
        // any native work.
        Logger2.log(tag, "[getWebDomain] is called. isInMeeting=" + isTestDomain);
        if (!ZmNativeGate.INSTANCE.isLoaded()) return null;
        return getWebDomainImpl(isTestDomain);
    }

    @Override
    public boolean isCheckIfZoomInternalNavigateUrlAction(int actionType, @NonNull String url) {
        if (!ZmNativeGate.INSTANCE.isLoaded()) return false;
        // Both this method and checkIfZoomInternalNavigateUrlAction fall back when the gate is not
        // loaded: this one to false, the int variant to 0.
        return isCheckIfZoomInternalNavigateURLActionImpl(actionType, url);
    }

    @Override
    public boolean isValidJoinMeetingLink(@NonNull String url) {
        if (!ZmNativeGate.INSTANCE.isLoaded()) return false;
        return isValidJoinMeetingLinkImpl(url);
    }

    @Override
    public int checkIfZoomInternalNavigateUrlAction(@NonNull String url) {
        // 0 is also the fallback here, so an unloaded gate yields the same value as a native
        // answer of 0.
        if (!ZmNativeGate.INSTANCE.isLoaded()) return 0;
        return checkIfZoomInternalNavigateURLActionImpl(url);
    }

    @Override
    @Nullable
    public String getDigitalSignageZak() {
        if (!ZmNativeGate.INSTANCE.isLoaded()) return null;
        return getDigitalSignageZakImpl();
    }

    private native int getZoomSessionIDStateImpl();
    private native boolean isValidZoomInternalNavigateLinkImpl(@NonNull String url);
    @Nullable
    private native String getDigitalSignageZakImpl();
    @Nullable
    private native String getClusterDBNameImpl(boolean softPhoneClusterDbName);
    @Nullable
    private native String getWebDomainImpl(boolean isTestDomain);
    private native boolean isCheckIfZoomInternalNavigateURLActionImpl(int actionType, @NonNull String url);
    private native boolean isValidJoinMeetingLinkImpl(@NonNull String url);
    private native int checkIfZoomInternalNavigateURLActionImpl(@NonNull String url);
}
