/*
 * Routes a click to one of two private ZmPackageDetectorFragment handlers, chosen by selector: 0
 * starts a photo capture, and any other value toggles the torch. onViewCreated builds one instance
 * for each button.
 */
package us.zoom.zspaces.view;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {

    public final int selector;
    public final ZmPackageDetectorFragment fragment;

    public ViewClickListener(ZmPackageDetectorFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                ZmPackageDetectorFragment.forwardCaptureClick(fragment, view);
                break;
            default:
                ZmPackageDetectorFragment.forwardTorchClick(fragment, view);
                break;
        }
    }
}
