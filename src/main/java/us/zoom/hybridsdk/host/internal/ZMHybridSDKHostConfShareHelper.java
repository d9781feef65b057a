package us.zoom.hybridsdk.host.internal;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

import us.zoom.hybridsdk.host.api.IZMHybridSDKHostConfShareHelper;
import us.zoom.proguard.Logger2;

/**
 * The hybrid conference's screen share, over the native share helper whose handle the manager's getShareHelper
 * sets: captured frames (raw RGBA rows of pitch bytes in a direct buffer) go to the native share.
 */
public class ZMHybridSDKHostConfShareHelper implements IZMHybridSDKHostConfShareHelper {
    private static final String TAG = "HybridSDKHostConfShareHelper";
    private long mHandle = 0;

    public void setHandle(long handle) {
        this.mHandle = handle;
    }

    @Override
    public void setCaptureRawData(int width, int height, int pitch, @NonNull ByteBuffer frame) {
        if (this.mHandle == 0) {
            Logger2.error(TAG, "setCaptureRawData failed, mHandle is 0");
            return;
        }
        setCaptureRawDataImpl(this.mHandle, width, height, pitch, frame);
    }

    private native void setCaptureRawDataImpl(long handle, int width, int height, int pitch, @NonNull ByteBuffer frame);
}
