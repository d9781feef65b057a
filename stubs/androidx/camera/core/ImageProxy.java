/* Stand-in for the camera device library (androidx.camera, not served by any registry): this host has no camera
 * device, so a bound camera has no flash unit and every capture ends in onError. Only the members the app calls. */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Rect;

/** A captured image; closed by its receiver. */
public interface ImageProxy extends AutoCloseable {
    Bitmap toBitmap();

    Rect getCropRect();

    ImageInfo getImageInfo();

    @Override
    void close();
}
