/*
 * Adapts a LiveData observer to one of two static callbacks of ZmCreateBoFragment, chosen by mode.
 * Mode 0 goes to onObservedFlagChanged; any other mode goes to onObservedStatusChanged. The
 * observed value is cast to Boolean before it is passed on.
 */
package com.belrozo.videobox.conference.ui.fragment.createbo;

import androidx.lifecycle.Observer;

public final class CreateBoBooleanObserver implements Observer {
    public final int mode;
    public final ZmCreateBoFragment fragment;

    public CreateBoBooleanObserver(ZmCreateBoFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object p0) {
        int mode = this.mode;
        ZmCreateBoFragment fragments = this.fragment;
        // The cast requires the observed LiveData to carry Boolean values; any other type throws
        // ClassCastException.
        Boolean p02 = (Boolean) p0;
        switch (mode) {
            case 0:
                ZmCreateBoFragment.onObservedFlagChanged(fragments, p02);
                break;
            default:
                ZmCreateBoFragment.onObservedStatusChanged(fragments, p02);
                break;
        }
    }
}
