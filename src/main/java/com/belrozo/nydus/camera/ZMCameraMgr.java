package com.belrozo.nydus.camera;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import androidx.annotation.Nullable;

import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.Logger2;

/** The device's cameras as the meeting sees them (camera2). */
public final class ZMCameraMgr {
    private static final String TAG = "ZMCameraMgr";

    private ZMCameraMgr() {
    }

    @Nullable
    private static CameraManager cameraManager() {
        Context context = AppContextHolder.getContext();
        return context != null ? (CameraManager) context.getSystemService(Context.CAMERA_SERVICE) : null;
    }

    /** How many cameras the device has (0 when the camera service cannot be reached). */
    public static int getNumberOfCameras() {
        CameraManager manager = cameraManager();
        if (manager == null) {
            return 0;
        }
        try {
            return manager.getCameraIdList().length;
        } catch (CameraAccessException | RuntimeException e) {
            Logger2.warn(TAG, "camera list: " + e.getMessage());
            return 0;
        }
    }

    /** The facing (ZMCameraCharacteristic.FACING_*) of the camera [cameraId]; -1 when it is unknown. */
    public static int getCameraFacing(@Nullable String cameraId) {
        CameraManager manager = cameraManager();
        if (manager == null || cameraId == null) {
            return -1;
        }
        try {
            Integer facing = manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.LENS_FACING);
            return facing != null ? facing : -1;
        } catch (CameraAccessException | RuntimeException e) {
            Logger2.warn(TAG, "camera " + cameraId + ": " + e.getMessage());
            return -1;
        }
    }

    /** Whether a camera of the device has a flash (the share-out screen's flashlight button). */
    public static boolean isSupportFlashlight() {
        return flashCameraId() != null;
    }

    /** Turns the flash of the camera that has one on or off; false when the device refuses. */
    public static boolean turnOnOrOffFlashlight(boolean on) {
        CameraManager manager = cameraManager();
        String cameraId = flashCameraId();
        if (manager == null || cameraId == null) {
            return false;
        }
        try {
            manager.setTorchMode(cameraId, on);
            return true;
        } catch (CameraAccessException | RuntimeException e) {
            Logger2.warn(TAG, "flashlight: " + e.getMessage());
            return false;
        }
    }

    /** How many cameras the device has through the camera (v1) API; their ids are "0" to count - 1. */
    public static int getNumberOfCamerasV1() {
        try {
            return Camera.getNumberOfCameras();
        } catch (RuntimeException e) {
            Logger2.warn(TAG, "camera v1 list: " + e.getMessage());
            return 0;
        }
    }

    /** The id of the first front camera of the camera (v1) API; null when the device has none. */
    @Nullable
    public static String getFrontCameraIdV1() {
        int count = getNumberOfCamerasV1();
        for (int i = 0; i < count; i++) {
            Camera.CameraInfo info = cameraInfoV1(String.valueOf(i));
            if (info != null && info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return String.valueOf(i);
            }
        }
        return null;
    }

    /** Whether the camera (v1) [cameraIdV1] faces the user. */
    public static boolean isFrontCameraV1(@Nullable String cameraIdV1) {
        Camera.CameraInfo info = cameraInfoV1(cameraIdV1);
        return info != null && info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /** The angle in degrees the image of the camera (v1) [cameraIdV1] is turned by on its sensor; 0 when unknown. */
    public static int getOrientationV1(@Nullable String cameraIdV1) {
        Camera.CameraInfo info = cameraInfoV1(cameraIdV1);
        return info != null ? info.orientation : 0;
    }

    @Nullable
    private static Camera.CameraInfo cameraInfoV1(@Nullable String cameraIdV1) {
        if (cameraIdV1 == null) {
            return null;
        }
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(Integer.parseInt(cameraIdV1), info);
            return info;
        } catch (RuntimeException e) {
            Logger2.warn(TAG, "camera v1 " + cameraIdV1 + ": " + e.getMessage());
            return null;
        }
    }

    @Nullable
    private static String flashCameraId() {
        CameraManager manager = cameraManager();
        if (manager == null) {
            return null;
        }
        try {
            for (String id : manager.getCameraIdList()) {
                if (Boolean.TRUE.equals(manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    return id;
                }
            }
        } catch (CameraAccessException | RuntimeException e) {
            Logger2.warn(TAG, "camera list: " + e.getMessage());
        }
        return null;
    }

    /** Tells the native camera core that the user has just allowed the camera, so it opens the cameras again. */
    public static native void onUserApproveCameraPermission();
}
