/* Stand-in for the camera device library (androidx.camera, not served by any registry): this host has no camera
 * device, so a bound camera has no flash unit and every capture ends in onError. Only the members the app calls. */
package androidx.camera.core;

/** Why a capture failed. */
public class ImageCaptureException extends Exception {
    private final int imageCaptureError;

    public ImageCaptureException(int imageCaptureError, String message, Throwable cause) {
        super(message, cause);
        this.imageCaptureError = imageCaptureError;
    }
}
