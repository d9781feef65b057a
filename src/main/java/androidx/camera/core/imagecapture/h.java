/*
 * Pairs a target with an image, bitmap, saved-file result, exception or request inside a Runnable,
 * so the call can be made later on an executor. Codes 0 to 3 pass a ProcessingRequest to
 * ProcessingNode statics, code 4 passes a TakePictureManagerImpl and a RequestWithCallback, and
 * the rest go to TakePictureRequest statics.
 */
package androidx.camera.core.imagecapture;

import android.graphics.Bitmap;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;

// Delivers a capture result or error to its request, chosen by p.
public final class h implements Runnable {
    public final int p;
    public final Object B;
    public final Object G;

    public h(int i, Object obj, Object obj2) {
        this.p = i;
        this.B = obj;
        this.G = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // B and G are cast per code, so each code needs its own pair: for example, code 3 needs a
        // ProcessingRequest and a Bitmap, while code 8 or any unlisted value needs a
        // TakePictureRequest and an ImageCaptureException.
        switch (this.p) {
            case 0:
                ProcessingNode.g((ProcessingRequest) this.B, (ImageCaptureException) this.G);
                return;
            case 1:
                ProcessingNode.c((ProcessingRequest) this.B, (ImageProxy) this.G);
                return;
            case 2:
                ProcessingNode.a((ProcessingRequest) this.B, (ImageCapture.OutputFileResults) this.G);
                return;
            case 3:
                ProcessingNode.f((ProcessingRequest) this.B, (Bitmap) this.G);
                return;
            case 4:
                TakePictureManagerImpl.a((TakePictureManagerImpl) this.B, (RequestWithCallback) this.G);
                return;
            case 5:
                TakePictureRequest.c((TakePictureRequest) this.B, (ImageProxy) this.G);
                return;
            case 6:
                TakePictureRequest.d((TakePictureRequest) this.B, (Bitmap) this.G);
                return;
            case 7:
                TakePictureRequest.b((TakePictureRequest) this.B, (ImageCapture.OutputFileResults) this.G);
                return;
            default:
                TakePictureRequest.a((TakePictureRequest) this.B, (ImageCaptureException) this.G);
                return;
        }
    }
}
