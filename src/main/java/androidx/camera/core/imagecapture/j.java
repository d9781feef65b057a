/*
 * Wraps a single-target task as a Runnable; the target is stored untyped and cast in run, so it
 * must match the code: a TakePictureManagerImpl for 0 and 1, a CaptureNode$1 otherwise.
 */
package androidx.camera.core.imagecapture;

// Runs one of the picture-taking tasks on the target, chosen by p.
public final class j implements Runnable {
    public final int p;
    public final Object B;

    public j(Object obj, int i) {
        this.p = i;
        this.B = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.p) {
            case 0:
                ((TakePictureManagerImpl) this.B).issueNextRequest();
                return;
            case 1:
                TakePictureManagerImpl.b((TakePictureManagerImpl) this.B);
                return;
            default:
                CaptureNode$1.a((CaptureNode$1) this.B);
                return;
        }
    }
}
