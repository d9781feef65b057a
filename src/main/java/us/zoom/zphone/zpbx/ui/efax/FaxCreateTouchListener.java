/*
 * Forwards touch events on the fax create screen to one of two static fragment handlers and
 * returns their boolean unchanged, so the handler decides whether the event is consumed. Mode 0
 * uses the primary handler, and every other value uses the secondary one.
 */
package us.zoom.zphone.zpbx.ui.efax;

import android.view.MotionEvent;
import android.view.View;

public final class FaxCreateTouchListener implements View.OnTouchListener {
    // Selects which fragment touch handler is used.
    public final int mode;
    public final PBXFaxCreateFragment fragment;

    public FaxCreateTouchListener(PBXFaxCreateFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                return PBXFaxCreateFragment.onPrimaryViewTouch(this.fragment, view, motionEvent);
            default:
                return PBXFaxCreateFragment.onSecondaryViewTouch(this.fragment, view, motionEvent);
        }
    }
}
