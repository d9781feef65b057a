package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.nydus.camera.ZMCameraMgr;

/** Names the device's cameras for the core's video session. */
public final class CameraSelector {

    private CameraSelector() {
    }

    /** The camera cameraId by the way it faces; null when the device does not say. */
    @Nullable
    public static String getDeviceName(@NonNull String cameraId) {
        int facing = ZMCameraMgr.getCameraFacing(cameraId);
        if (facing == ZMCameraCharacteristic.FACING_FRONT) {
            return "Front Camera";
        }
        if (facing == ZMCameraCharacteristic.FACING_BACK) {
            return "Back Camera";
        }
        if (facing == ZMCameraCharacteristic.FACING_EXTERNAL) {
            return "External Camera";
        }
        return null;
    }
}
