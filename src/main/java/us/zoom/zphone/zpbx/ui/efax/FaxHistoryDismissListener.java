/*
 * Tells the fax history fragment that a PopupWindow has closed by calling one of two static
 * handlers with the captured fragment and no other argument. Mode 0 calls the popup handler, and
 * any other mode calls the menu popup handler.
 */
package us.zoom.zphone.zpbx.ui.efax;

import android.widget.PopupWindow;

public final class FaxHistoryDismissListener implements PopupWindow.OnDismissListener {
    // Selects which fragment dismiss handler is used.
    public final int mode;
    public final PBXFaxHistoryFragment fragment;

    public FaxHistoryDismissListener(PBXFaxHistoryFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        switch (this.mode) {
            case 0:
                PBXFaxHistoryFragment.onPopupDismissed(this.fragment);
                break;
            default:
                PBXFaxHistoryFragment.onMenuPopupDismissed(this.fragment);
                break;
        }
    }
}
