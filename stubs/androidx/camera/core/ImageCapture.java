/* Stand-in for the camera device library (androidx.camera, not served by any registry): this host has no camera
 * device, so a bound camera has no flash unit and every capture ends in onError. Only the members the app calls. */
package androidx.camera.core;

import java.util.concurrent.Executor;

/** The still-capture use case. */
public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;
    /** A capture on a camera that is not (or no longer) open. */
    public static final int ERROR_CAMERA_CLOSED = 3;

    private final int captureMode;

    ImageCapture(int captureMode) {
        this.captureMode = captureMode;
    }

    /** Takes a picture; the callback runs on executor. There is no camera device here, so it always fails. */
    public void takePicture(Executor executor, OnImageCapturedCallback callback) {
        executor.execute(() -> callback.onError(
                new ImageCaptureException(ERROR_CAMERA_CLOSED, "no camera device on this host", null)));
    }

    /** Receives a capture taken into memory. */
    public abstract static class OnImageCapturedCallback {
        public void onCaptureSuccess(ImageProxy image) {
            image.close();
        }

        public void onError(ImageCaptureException exception) {
        }
    }

    public static final class Builder {
        private int captureMode = CAPTURE_MODE_MINIMIZE_LATENCY;

        public Builder setCaptureMode(int captureMode) {
            this.captureMode = captureMode;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(captureMode);
        }
    }
}
