/*
 * One LiveData Observer class serving two roles for a ScanQRCodePlainFragment, chosen by the mode
 * fixed at construction. Mode 0 treats the emitted string as a scanned result and hands it to
 * finishWithResult; any other mode treats the emission as a redraw signal and repaints the
 * fragment's viewfinder.
 */
package app.scanqr;

import androidx.lifecycle.Observer;

import us.zoom.libtools.model.zxing.client.android.ViewfinderView;
import us.zoom.proguard.Logger2;

public final class QrDrawObserver implements Observer {
    public final int mode;
    public final ScanQRCodePlainFragment owner;

    public QrDrawObserver(ScanQRCodePlainFragment scanQRCodePlainFragment, int mode) {
        this.mode = mode;
        this.owner = scanQRCodePlainFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ScanQRCodePlainFragment scanQRCodePlainFragment = this.owner;
        // The cast runs for both modes, so draw events must also carry String values or null, or
        // this throws ClassCastException.
        String value = (String) obj;
        switch (this.mode) {
            case 0:
                scanQRCodePlainFragment.finishWithResult(value);
                return;
            default:
                scanQRCodePlainFragment.getClass();
                Logger2.info("d", "getDrawEvent getDrawEvent = ");
                ViewfinderView viewfinderView = scanQRCodePlainFragment.viewfinderView;
                // The viewfinder is null before onCreateView assigns it or when the layout lacks
                // it; the redraw is then skipped.
                if (viewfinderView != null) {
                    viewfinderView.drawViewfinder();
                    return;
                }
                return;
        }
    }
}
