/*
 * Passes each new-image notification from an image reader straight to ImageCapture.b with the
 * reader; the listener keeps no state.
 */
package androidx.camera.core;

import androidx.camera.core.impl.ImageReaderProxy;

public final class q implements ImageReaderProxy.OnImageAvailableListener {
    @Override
    public final void onImageAvailable(ImageReaderProxy imageReaderProxy) {
        ImageCapture.b(imageReaderProxy);
    }
}
