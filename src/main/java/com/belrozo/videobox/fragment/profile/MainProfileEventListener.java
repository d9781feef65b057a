/*
 * Forwards a PrismMenuItem selected in an ActionMenu to MainProfileFragment. Index 0 sends it to
 * the work-location menu handler and any other value to the QR menu handler, so one callback type
 * serves both menus.
 */
package com.belrozo.videobox.fragment.profile;

import us.zoom.proguard.ActionMenu;
import us.zoom.proguard.PrismMenuItem;

public final class MainProfileEventListener implements ActionMenu.ActionMenuCallback {
    public final int index;
    public final MainProfileFragment fragment;

    public MainProfileEventListener(MainProfileFragment mainProfileFragment, int index) {
        this.index = index;
        this.fragment = mainProfileFragment;
    }

    @Override // us.zoom.proguard.ActionMenu.ActionMenuCallback
    public final void onItemSelected(PrismMenuItem prismMenuItem) {
        int index = this.index;
        MainProfileFragment mainProfileFragment = this.fragment;
        // The menu item is passed through unchanged; the handler decides what the item means.
        switch (index) {
            case 0:
                MainProfileFragment.onWorkLocationMenuRowClick(mainProfileFragment, prismMenuItem);
                return;
            default:
                MainProfileFragment.onQrMenuItem(mainProfileFragment, prismMenuItem);
                return;
        }
    }
}
