package us.zoom.zphone.zpbx.ui.history;

import us.zoom.proguard.ActionMenu;
import us.zoom.proguard.PrismMenuItem;

/**
 * Menu callback that keeps the ActionMenu it was built for and passes it along, so the fragment
 * knows which menu produced the selected item.
 */
public final class HistoryResultListener implements ActionMenu.ActionMenuCallback {
    // Selects which fragment callback is invoked.
    public final int kind;
    public final PhonePBXHistoryNewFragment fragment;
    public final ActionMenu menu;

    public HistoryResultListener(PhonePBXHistoryNewFragment phonePBXHistoryNewFragment, ActionMenu actionMenu, int kind) {
        this.kind = kind;
        this.fragment = phonePBXHistoryNewFragment;
        this.menu = actionMenu;
    }

    @Override
    public final void onResult(PrismMenuItem prismMenuItem) {
        // Kind 0 goes to the line filter submenu. Every other kind goes to the filter menu handler.
        switch (this.kind) {
            case 0:
                ActionMenu actionMenu = this.menu;
                this.fragment.onLineFilterMenuItemClick(actionMenu, prismMenuItem);
                return;
            default:
                ActionMenu actionMenu2 = this.menu;
                this.fragment.onFilterMenuItemClick(actionMenu2, prismMenuItem);
                return;
        }
    }
}
