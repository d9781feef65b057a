/*
 * Forwards view clicks on the fax history screen to a static fragment handler, passing the
 * fragment captured at construction and the clicked view. Mode 0 reaches the primary action
 * handler, and any other mode reaches the secondary one.
 */
package us.zoom.zphone.zpbx.ui.efax;

import android.view.View;

public final class FaxHistoryClickListener implements View.OnClickListener {
    // Selects which fragment click handler is used.
    public final int mode;
    public final PBXFaxHistoryFragment fragment;

    public FaxHistoryClickListener(PBXFaxHistoryFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PBXFaxHistoryFragment.onPrimaryActionClick(this.fragment, view);
                break;
            default:
                PBXFaxHistoryFragment.onSecondaryActionClick(this.fragment, view);
                break;
        }
    }
}
