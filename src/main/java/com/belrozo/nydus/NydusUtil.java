package com.belrozo.nydus;

/**
 * The native camera core's device answers for the camera preview (which devices' preview needs the core's own
 * rotation, and that rotation). Both are native: the core holds its list of devices.
 */
public final class NydusUtil {
    private NydusUtil() {
    }

    /** Whether this device's camera preview is known to need the core's rotation instead of the standard one. */
    public static native boolean hasIssueForDevicePreview();

    /** The display rotation in degrees, 0 to 359, for the camera [cameraIdV1] on a screen turned [displayRotation] degrees. */
    public static native int getRotationForCameraV1(String cameraIdV1, int displayRotation);
}
