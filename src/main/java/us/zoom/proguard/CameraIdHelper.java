/*
 * Looks up camera2 ids by the way the lens faces. Each public getter passes a facing constant to
 * findCamera, which walks the CameraManager's id list in its order and returns the first id whose
 * LENS_FACING matches. The default id prefers the front camera and falls back to the back one.
 * Every failure gives null: no app context, no camera service, or an error while reading the list,
 * which is logged.
 */
package us.zoom.proguard;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import androidx.annotation.Nullable;

/** The ids of the device's first back and front cameras (camera2), or null when there is none. */
public final class CameraIdHelper {

    private static final String TAG = "CameraIdHelper";

    private CameraIdHelper() {
    }

    @Nullable
    public static String getBackCameraId() {
        return findCamera(CameraCharacteristics.LENS_FACING_BACK);
    }

    @Nullable
    public static String getFrontCameraId() {
        return findCamera(CameraCharacteristics.LENS_FACING_FRONT);
    }

    /** The camera a recording starts with: the front camera, else the back one. */
    @Nullable
    public static String getDefaultCameraId() {
        String front = getFrontCameraId();
        // With no front camera, the id list is walked a second time, now for the back camera.
        return front != null ? front : getBackCameraId();
    }

    @Nullable
    private static String findCamera(int facing) {
        Context context = AppContextHolder.getContext();
        // A null context leaves the manager null, so it ends the same way as a missing camera
        // service.
        CameraManager manager = context != null ? (CameraManager) context.getSystemService(Context.CAMERA_SERVICE) : null;
        if (manager == null) {
            return null;
        }
        try {
            for (String id : manager.getCameraIdList()) {
                // A camera that reports no LENS_FACING yields null here and is skipped.
                Integer lens = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (lens != null && lens == facing) {
                    return id;
                }
            }
        } catch (CameraAccessException | RuntimeException e) {
            // An error on any one camera ends the whole search, so later ids are never tried and
            // null is returned.
            Logger2.warn(TAG, "camera list: " + e.getMessage());
        }
        return null;
    }
}
