/*
 * Packs a selector code and two untyped operands into a Runnable, so any of several two-argument
 * static tasks can be given to an executor and run later. run casts B and G to the types the
 * chosen task takes and passes them in that order, so the caller must pair each code with operands
 * of those types.
 */
package androidx.camera.core;

import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.concurrent.futures.CallbackToFutureAdapter;

// Runs one of several two-argument tasks, chosen by p.
public final class a implements Runnable {
    public final int p;
    public final Object B;
    public final Object G;

    public a(int i, Object obj, Object obj2) {
        this.p = i;
        this.B = obj;
        this.G = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // For example, code 4 treats B as a Preview.SurfaceProvider and G as a SurfaceRequest,
        // while code 5 or any unlisted value treats B as a Preview and G as a CameraInternal.
        switch (this.p) {
            case 0:
                AndroidImageReaderProxy.b((AndroidImageReaderProxy) this.B, (ImageReaderProxy.OnImageAvailableListener) this.G);
                return;
            case 1:
                CameraX.b((CameraX) this.B, (CallbackToFutureAdapter.Completer) this.G);
                return;
            case 2:
                ImageAnalysis.a((SafeCloseImageReaderProxy) this.B, (SafeCloseImageReaderProxy) this.G);
                return;
            case 3:
                ImageReaderProxy.OnImageAvailableListener onImageAvailableListener = (ImageReaderProxy.OnImageAvailableListener) this.G;
                MetadataImageReader.a((MetadataImageReader) this.B, onImageAvailableListener);
                return;
            case 4:
                Preview.c((Preview.SurfaceProvider) this.B, (SurfaceRequest) this.G);
                return;
            default:
                CameraInternal cameraInternal = (CameraInternal) this.G;
                Preview.b((Preview) this.B, cameraInternal);
                return;
        }
    }
}
