/* Stand-in for the camera device library (androidx.camera, not served by any registry): this host has no camera
 * device, so a bound camera has no flash unit and every capture ends in onError. Only the members the app calls. */
package androidx.camera.core;

public interface CameraInfo {
    boolean hasFlashUnit();
}
