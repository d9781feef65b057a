/* Stand-in for the camera device library (androidx.camera, not served by any registry): this host has no camera
 * device, so a bound camera has no flash unit and every capture ends in onError. Only the members the app calls. */
package androidx.camera.core;

/** Which camera to bind, by the side it faces. */
public final class CameraSelector {
    public static final int LENS_FACING_FRONT = 0;
    public static final int LENS_FACING_BACK = 1;

    private final int lensFacing;

    CameraSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    public static final class Builder {
        private int lensFacing = LENS_FACING_BACK;

        public Builder requireLensFacing(int lensFacing) {
            this.lensFacing = lensFacing;
            return this;
        }

        public CameraSelector build() {
            return new CameraSelector(lensFacing);
        }
    }
}
