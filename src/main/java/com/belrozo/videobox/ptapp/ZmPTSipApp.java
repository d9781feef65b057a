package com.belrozo.videobox.ptapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.sip.server.IMediaClient;

import us.zoom.proguard.MainboardGate;

/**
 * The phone (SIP) side of the PT app: its media client, and what the core holds about this device's
 * enrolment in device management (ZDM) and the common-area-phone (CAP) profiles it can switch between.
 */
public class ZmPTSipApp {
    /** ZDM enrolment status of an enrolled device. */
    public static final int ZDM_ENROLLED = 3;

    private final ZMMediaClient mMediaClient = new ZMMediaClient();

    @NonNull
    public ZMMediaClient getZMMediaClient() {
        return mMediaClient;
    }

    /** The same media client, as the recording pages ask for it. */
    @NonNull
    public IMediaClient getMediaClient() {
        return mMediaClient;
    }

    /** This device's ZDM enrolment status (ZDM_ENROLLED once enrolled); 0 before the core is loaded. */
    public int getZDMEnrollStatus() {
        if (!MainboardGate.isLoaded()) {
            return 0;
        }
        return getZDMEnrollStatusImpl();
    }

    /**
     * Asks the core for the department members (CAP profiles) reachable from these IP addresses (comma-separated);
     * the answer comes through IPTPhoneServiceOb.onRequestDoneForSMEDepartmentMembers. The request id, or null.
     */
    @Nullable
    public String requestSMEDepartmentMembersByIP(@Nullable String ipList) {
        if (!MainboardGate.isLoaded()) {
            return null;
        }
        return requestSMEDepartmentMembersByIPImpl(ipList == null ? "" : ipList);
    }

    /** The account lets a ZDM-managed device switch its CAP profile. */
    public boolean isZdmCapSwitchSupported() {
        return MainboardGate.isLoaded() && isZdmCapSwitchSupportedImpl();
    }

    /** The device runs a ZDM-assigned profile (it signs out to switch profiles). */
    public boolean isZdmProfileMode() {
        return MainboardGate.isLoaded() && isZdmProfileModeImpl();
    }

    /** Where the core keeps this device's downloaded management assets; "" before any download. */
    @NonNull
    public String getAssetPath() {
        if (!MainboardGate.isLoaded()) {
            return "";
        }
        String path = getAssetPathImpl();
        return path == null ? "" : path;
    }

    /** Asks the core to download this device's management assets. */
    public void downloadAssets() {
        if (MainboardGate.isLoaded()) {
            downloadAssetsImpl();
        }
    }

    private native int getZDMEnrollStatusImpl();

    private native String requestSMEDepartmentMembersByIPImpl(@NonNull String ipList);

    private native boolean isZdmCapSwitchSupportedImpl();

    private native boolean isZdmProfileModeImpl();

    private native String getAssetPathImpl();

    private native void downloadAssetsImpl();
}
