package com.belrozo.nydus.camera;

import android.hardware.camera2.CameraCharacteristics;

/** The facing of a device camera, as ZMCameraMgr reports it (camera2's lens facing values). */
public final class ZMCameraCharacteristic {
    public static final int FACING_FRONT = CameraCharacteristics.LENS_FACING_FRONT;
    public static final int FACING_BACK = CameraCharacteristics.LENS_FACING_BACK;
    public static final int FACING_EXTERNAL = CameraCharacteristics.LENS_FACING_EXTERNAL;

    private ZMCameraCharacteristic() {
    }
}
