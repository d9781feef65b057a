/*
 * Forwards video status queries and mute control to native through a handle that the conference
 * manager sets. With a zero handle each forwarding method logs and returns false, or null for the
 * status query. checkRotation does not use the handle: it fetches the conference manager from
 * HybridSDKHostFactory and asks its media adapter helper to update video rotation, then UI
 * orientation.
 */
package us.zoom.hybridsdk.host.internal;

import us.zoom.hybridsdk.host.api.IZMHybridSDKHostConfMgr;
import us.zoom.hybridsdk.host.api.IZMHybridSDKHostConfVideoHelper;
import us.zoom.hybridsdk.host.entity.ZMHybridSDKConfVideoStatus;
import us.zoom.hybridsdk.host.export.HybridSDKHostFactory;
import us.zoom.proguard.Logger2;

public class ZMHybridSDKHostConfVideoHelper implements IZMHybridSDKHostConfVideoHelper {
    private static final String TAG = "HybridSDKHostConfVideoHelper";

    /**
     * Written by ZMHybridSDKHostConfMgr.getVideoHelper on each call; zero means no native helper.
     */
    private long mHandle = 0;

    public void setHandle(long handle) {
        this.mHandle = handle;
    }

    @Override
    public void checkRotation() {
        // If the factory returns some other implementation, nothing is done and nothing is logged;
        // only a missing media adapter helper is logged.
        IZMHybridSDKHostConfMgr confMgr = HybridSDKHostFactory.getConfMgr();
        if (confMgr instanceof ZMHybridSDKHostConfMgr) {
            ZMBMediaAdapterHelper mediaAdapterHelper = ((ZMHybridSDKHostConfMgr) confMgr).getMediaAdapterHelper();
            if (mediaAdapterHelper != null) {
                // Video rotation is updated before UI orientation.
                mediaAdapterHelper.updateVideoRotation();
                mediaAdapterHelper.updateUIOrientation();
                return;
            }
            Logger2.error(TAG, "checkRotation failed, cause media adapter helper is null");
        }
    }

    @Override
    public ZMHybridSDKConfVideoStatus getUserVideoStatus(int userId) {
        // Returns null when no handle is bound, so callers must check for null before using the
        // status.
        if (this.mHandle != 0) {
            return getUserVideoStatusImpl(this.mHandle, userId);
        }
        Logger2.error(TAG, "getUserVideoStatus failed, mHandle is 0");
        return null;
    }

    @Override
    public boolean isVideoMuted() {
        if (this.mHandle != 0) {
            return isVideoMutedImpl(this.mHandle);
        }
        Logger2.error(TAG, "isVideoMuted failed, mHandle is 0");
        return false;
    }

    /**
     * Per-user variant of isVideoMuted(); userId is passed to native unchanged.
     */
    @Override
    public boolean isVideoMuted(int userId) {
        if (this.mHandle != 0) {
            return isUserVideoMutedImpl(this.mHandle, userId);
        }
        Logger2.error(TAG, "isVideoMuted failed, mHandle is 0");
        return false;
    }

    @Override
    public boolean muteVideo() {
        // Returns the native result; false covers both a native refusal and a zero handle.
        if (this.mHandle != 0) {
            return muteVideoImpl(this.mHandle);
        }
        Logger2.error(TAG, "muteVideo failed, mHandle is 0");
        return false;
    }

    @Override
    public boolean unMuteVideo() {
        if (this.mHandle != 0) {
            return unMuteVideoImpl(this.mHandle);
        }
        Logger2.error(TAG, "unMuteVideo failed, mHandle is 0");
        return false;
    }

    private native ZMHybridSDKConfVideoStatus getUserVideoStatusImpl(long handle, int userId);

    private native boolean isUserVideoMutedImpl(long handle, int userId);

    private native boolean isVideoMutedImpl(long handle);

    private native boolean muteVideoImpl(long handle);

    private native boolean unMuteVideoImpl(long handle);
}
