/* Stand-in for the camera device library (androidx.camera, not served by any registry): this host has no camera
 * device, so a bound camera has no flash unit and every capture ends in onError. Only the members the app calls. */
package androidx.camera.core;

import android.util.Rational;

/** The visible part of the camera's output, as the preview shows it (aspect ratio and rotation). */
public final class ViewPort {
    private final Rational aspectRatio;
    private final int rotation;

    public ViewPort(Rational aspectRatio, int rotation) {
        this.aspectRatio = aspectRatio;
        this.rotation = rotation;
    }
}
