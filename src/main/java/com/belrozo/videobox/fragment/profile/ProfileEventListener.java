/*
 * Routes ActionMenu selections to PresenceMenuController: index 0 sends the chosen PrismMenuItem
 * to onSubItemClickBridge and any other value sends it to onPresenceMenuClick. The controller is
 * captured once at construction and shared by every selection this instance receives.
 */
package com.belrozo.videobox.fragment.profile;

import us.zoom.proguard.ActionMenu;
import us.zoom.proguard.PrismMenuItem;

public final class ProfileEventListener implements ActionMenu.ActionMenuCallback {
    public final int index;
    public final PresenceMenuController controller;

    public ProfileEventListener(PresenceMenuController presenceMenuController, int index) {
        this.index = index;
        this.controller = presenceMenuController;
    }

    @Override // us.zoom.proguard.ActionMenu.ActionMenuCallback
    public final void onItemSelected(PrismMenuItem prismMenuItem) {
        int index = this.index;
        PresenceMenuController presenceMenuController = this.controller;
        // Each selection triggers exactly one handler and then returns.
        switch (index) {
            case 0:
                PresenceMenuController.onSubItemClickBridge(presenceMenuController, prismMenuItem);
                return;
            default:
                PresenceMenuController.onPresenceMenuClick(presenceMenuController, prismMenuItem);
                return;
        }
    }
}
