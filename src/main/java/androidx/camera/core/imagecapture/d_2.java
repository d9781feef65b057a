package androidx.camera.core.imagecapture;

// Runs a task on the target with an int argument, chosen by p.
public final class d_2 implements Runnable {
    public final int p;
    public final int B;
    public final Object G;

    /**
     * Parameter order is target, int argument, selector; swapping the two ints runs a different
     * case with the wrong value.
     */
    public d_2(Object obj, int i, int i2) {
        this.p = i2;
        this.G = obj;
        this.B = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.p) {
            case 0:
                CaptureNode$1.b((CaptureNode$1) this.G, this.B);
                return;
            default:
                TakePictureRequest.e((TakePictureRequest) this.G, this.B);
                return;
        }
    }
}
