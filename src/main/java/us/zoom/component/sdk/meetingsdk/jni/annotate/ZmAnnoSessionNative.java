/*
 * Forwards annotation operations (snapshot, window setup, undo, clear and a save check) to native
 * methods, each keyed by a conference instance type and a native view handle. Every public method
 * first calls isInitialized, which checks the SDK manager singleton and logs an error when it is
 * not ready. In that case the call returns null or false, or does nothing. Otherwise most methods
 * log their arguments and forward them unchanged, while setInitInfo first serializes its message
 * to bytes.
 */
package us.zoom.component.sdk.meetingsdk.jni.annotate;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AnnoSessionApi;
import us.zoom.proguard.Logger2;

public class ZmAnnoSessionNative implements AnnoSessionApi {

    private static final String TAG = "ZmAnnoSessionNative";

    @Override
    @Nullable
    public Bitmap getSnapshot(int confinstType, long viewHandle) {
        // A null result can mean either an uninitialized SDK or a native call that produced no
        // bitmap, so callers cannot use null to tell these apart.
        if (!isInitialized()) {
            return null;
        }

        Logger2.info(TAG, "getSnapshot confinstType:%s,viewHandle:%s", confinstType, viewHandle);
        return getSnapshotImpl(confinstType, viewHandle);
    }

    @Override
    public void setInitInfo(@NonNull ConfAppProtos.AnnoInitInfo initInfo) {
        if (!isInitialized()) {
            return;
        }

        Logger2.info(TAG, "setAndroidJni initInfo:%s", initInfo);
        // The message reaches native code as its serialized protobuf bytes, not as a Java object.
        setAndroidJniImpl(initInfo.toByteArray());
    }

    @Override
    public void setWindow(int confinstType, long viewHandle, int viewWidth, int viewHeight) {
        if (!isInitialized()) {
            return;
        }

        Logger2.info(TAG, "setWindow confinstType:%s, viewHandle:%s, width:%s, height:%s",
                confinstType, viewHandle, viewWidth, viewHeight);
        setWindowImpl(confinstType, viewHandle, viewWidth, viewHeight);
    }

    @Override
    public void undo(int confinstType, long viewHandle) {
        if (!isInitialized()) {
            return;
        }

        Logger2.info(TAG, "undo confinstType:%s, viewHandle:%s", confinstType, viewHandle);
        undoImpl(confinstType, viewHandle);
    }

    @Override
    public void clear(int confinstType, long viewHandle) {
        if (!isInitialized()) {
            return;
        }

        Logger2.info(TAG, "clear confinstType:%s, viewHandle:%s", confinstType, viewHandle);
        clearImpl(confinstType, viewHandle);
    }

    @Override
    public boolean canSave(int confinstType, long viewHandle) {
        if (!isInitialized()) {
            return false;
        }

        // Unlike the other forwarding methods, this one logs nothing, so a save check leaves a log
        // line only when the SDK is uninitialized.
        return canSaveImpl(confinstType, viewHandle);
    }

    /**
     * An error is logged on every failed check, so each gated call made before SDK initialization
     * adds one error line.
     */
    private boolean isInitialized() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            Logger2.error(TAG, "initialized is false");
            return false;
        }
        return true;
    }

    @Nullable
    private native Bitmap getSnapshotImpl(int confInstype, long viewHandle);

    private native void setAndroidJniImpl(@Nullable byte[] initInfo);

    private native void setWindowImpl(int confInstype, long viewHandle, int viewWidth, int viewHeight);

    private native void undoImpl(int confInstype, long viewHandle);

    private native void clearImpl(int confInstype, long viewHandle);

    private native boolean canSaveImpl(int confInstype, long viewHandle);
}
