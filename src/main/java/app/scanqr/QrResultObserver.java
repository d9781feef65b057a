/*
 * LiveData Observer for ScanQRCodeFragment whose behaviour depends on the mode given at
 * construction. In mode 0 the emitted string is a scanned URL: it is logged and returned as the
 * ARG_RESULT_URL extra with result code -1 (Activity.RESULT_OK). Any other mode repaints the
 * fragment's viewfinder.
 */
package app.scanqr;

import android.content.Intent;

import androidx.lifecycle.Observer;

import us.zoom.libtools.model.zxing.client.android.ViewfinderView;
import us.zoom.proguard.Logger2;

public final class QrResultObserver implements Observer {
    public final int mode;
    public final ScanQRCodeFragment fragment;

    public QrResultObserver(ScanQRCodeFragment scanQRCodeFragment, int mode) {
        this.mode = mode;
        this.fragment = scanQRCodeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                String url = (String) obj;
                Logger2.debug("ScanQRCodeFragment", "setDataObserver onChanged = " + url);
                ScanQRCodeFragment scanQRCodeFragment = this.fragment;
                // Without an attached activity the URL is dropped rather than delivered.
                if (scanQRCodeFragment.getActivity() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("ARG_RESULT_URL", url);
                    scanQRCodeFragment.finishFragment(-1, intent);
                    return;
                }
                return;
            default:
                String event = (String) obj;
                Logger2.info("ScanQRCodeFragment", "getDrawEvent getDrawEvent =");
                // Null before onCreateView runs or when the layout lacks the view; nothing is
                // redrawn then.
                ViewfinderView viewfinderView = this.fragment.viewfinderView;
                if (viewfinderView != null) {
                    viewfinderView.drawViewfinder();
                    return;
                }
                return;
        }
    }
}
