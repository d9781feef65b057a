/*
 * Postpones one of two tab-chip operations on an entry, controller and layout until run is called.
 * No kind is passed in; the kind is set by which constructor is used, because the two constructors
 * take the same three types in a different order.
 */
package us.zoom.zimmsg.teamchat.tab;

import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.proguard.ReorderTabEntry;

public final class TabLayoutRunnable implements Runnable {
    public final ReorderTabEntry entry;
    public final IMTabBarController controller;
    public final int kind;
    public final ZMPrismChipTabLayout layout;

    /**
     * Putting the entry first sets kind 1, which makes run call removeTabChip.
     */
    public TabLayoutRunnable(ReorderTabEntry reorderTabEntry, IMTabBarController iMTabBarController, ZMPrismChipTabLayout zMPrismChipTabLayout) {
        this.kind = 1;
        this.entry = reorderTabEntry;
        this.controller = iMTabBarController;
        this.layout = zMPrismChipTabLayout;
    }

    /**
     * Putting the controller first sets kind 0, which makes run call applyTabLayout.
     */
    public TabLayoutRunnable(IMTabBarController iMTabBarController, ReorderTabEntry reorderTabEntry, ZMPrismChipTabLayout zMPrismChipTabLayout) {
        this.kind = 0;
        this.controller = iMTabBarController;
        this.entry = reorderTabEntry;
        this.layout = zMPrismChipTabLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ReorderTabEntry entry = this.entry;
                ZMPrismChipTabLayout tabLayout = this.layout;
                // Both branches pass entry, controller and layout in the same order whichever
                // constructor was used.
                IMTabBarController.applyTabLayout(entry, this.controller, tabLayout);
                return;
            default:
                ReorderTabEntry tab = this.entry;
                IMTabBarController iMTabBarController = this.controller;
                ZMPrismChipTabLayout layout = this.layout;
                IMTabBarController.removeTabChip(tab, iMTabBarController, layout);
                return;
        }
    }
}
