/*
 * Routes a button click to one of three static handlers on AvayaEnhancedCallForwardingFragment. An
 * integer fixed at construction picks the handler, so one listener class can serve several
 * buttons.
 */
package us.zoom.zphone.zpsi.ui.avaya;

import android.view.View;

public final class AvayaCallForwardingClickListener implements View.OnClickListener {
    public final int actionType;
    public final AvayaEnhancedCallForwardingFragment fragment;

    public AvayaCallForwardingClickListener(AvayaEnhancedCallForwardingFragment avayaEnhancedCallForwardingFragment, int i) {
        this.actionType = i;
        this.fragment = avayaEnhancedCallForwardingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 and 1 are matched explicitly; any other value, negatives included, falls through
        // to onForwardReset$lambda$3.
        switch (this.actionType) {
            case 0:
                AvayaEnhancedCallForwardingFragment.onForwardToggleAll$lambda$4(this.fragment, view);
                break;
            case 1:
                AvayaEnhancedCallForwardingFragment.onForwardClose$lambda$2(this.fragment, view);
                break;
            default:
                AvayaEnhancedCallForwardingFragment.onForwardReset$lambda$3(this.fragment, view);
                break;
        }
    }
}
