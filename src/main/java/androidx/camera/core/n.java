/*
 * Routes an image-close notification to one of two owner types, so one listener class serves both;
 * the selector a and the owner b are fixed at construction.
 */
package androidx.camera.core;

// Forwards an image close to one of two owners, chosen by a.
public final class n implements ForwardingImageProxy.OnImageCloseListener {
    public final int a;
    public final Object b;

    public n(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final void onImageClose(ImageProxy imageProxy) {
        // The closed image is passed on unchanged with the owner; codes other than 0 treat b as a
        // SafeCloseImageReaderProxy.
        switch (this.a) {
            case 0:
                ImageAnalysisNonBlockingAnalyzer.CacheAnalyzingImageProxy.a((ImageAnalysisNonBlockingAnalyzer.CacheAnalyzingImageProxy) this.b, imageProxy);
                return;
            default:
                SafeCloseImageReaderProxy.b((SafeCloseImageReaderProxy) this.b, imageProxy);
                return;
        }
    }
}
