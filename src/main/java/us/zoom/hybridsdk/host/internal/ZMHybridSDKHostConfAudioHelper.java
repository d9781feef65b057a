/*
 * Answers a host's audio queries and mute commands through native calls on a stored handle. Each
 * per-user query (type, talking, muted) goes through getUserAudioStatus, so each one makes its own
 * native lookup and writes its own log line when the handle is unset. The status object is not
 * cached between calls.
 */
package us.zoom.hybridsdk.host.internal;

import androidx.annotation.Nullable;

import us.zoom.hybridsdk.host.api.IZMHybridSDKHostConfAudioHelper;
import us.zoom.hybridsdk.host.entity.ZMHybridSDKConfAudioStatus;
import us.zoom.proguard.Logger2;

/**
 * The hybrid conference's audio, over the native audio helper whose handle the manager's getAudioHelper sets. A
 * user's type, talking and muted state are read from that user's audio status. With handle 0 the calls log and
 * answer null, -1 or false.
 */
public class ZMHybridSDKHostConfAudioHelper implements IZMHybridSDKHostConfAudioHelper {
    private static final String TAG = "HybridSDKHostConfAudioHelper";
    /**
     * Zero means no native helper has been set yet. Every public method checks it before any
     * native call, so calls made before setHandle reach no native code.
     */
    private long mHandle = 0;

    public void setHandle(long handle) {
        this.mHandle = handle;
    }

    @Nullable
    @Override
    public ZMHybridSDKConfAudioStatus getUserAudioStatus(int userId) {
        if (this.mHandle != 0) {
            return getUserAudioStatusImpl(this.mHandle, userId);
        }
        Logger2.error(TAG, "getUserAudioStatus failed, mHandle is 0");
        return null;
    }

    @Override
    public int getUserAudioType(int userId) {
        ZMHybridSDKConfAudioStatus status = getUserAudioStatus(userId);
        // -1 stands for no status, which comes from an unset handle or from a null native answer.
        return status != null ? status.getAudioType() : -1;
    }

    @Override
    public boolean isTalking(int userId) {
        ZMHybridSDKConfAudioStatus status = getUserAudioStatus(userId);
        return status != null && status.isTalking();
    }

    @Override
    public boolean isMuted(int userId) {
        // A missing status reads as not muted.
        ZMHybridSDKConfAudioStatus status = getUserAudioStatus(userId);
        return status != null && status.isMuted();
    }

    @Override
    public int getMicLevel() {
        if (this.mHandle != 0) {
            return getMicLevelImpl(this.mHandle);
        }
        Logger2.error(TAG, "getMicLevel failed, mHandle is 0");
        // The fallback here is 0, so an unset handle looks the same as a silent microphone.
        return 0;
    }

    @Override
    public boolean unMuteAudio() {
        if (this.mHandle != 0) {
            return unMuteAudioImpl(this.mHandle);
        }
        Logger2.error(TAG, "unMuteAudio failed, mHandle is 0");
        return false;
    }

    @Override
    public boolean muteAudio() {
        if (this.mHandle != 0) {
            return muteAudioImpl(this.mHandle);
        }
        Logger2.error(TAG, "muteAudio failed, mHandle is 0");
        return false;
    }

    private native ZMHybridSDKConfAudioStatus getUserAudioStatusImpl(long handle, int userId);

    private native int getMicLevelImpl(long handle);

    private native boolean muteAudioImpl(long handle);

    private native boolean unMuteAudioImpl(long handle);
}
