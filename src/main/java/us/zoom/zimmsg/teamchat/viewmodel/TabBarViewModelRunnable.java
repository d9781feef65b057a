/*
 * Runs one of two TabBarViewModel actions on the stored model when it is posted as a Runnable.
 */
package us.zoom.zimmsg.teamchat.viewmodel;

public final class TabBarViewModelRunnable implements Runnable {
    public final int kind;
    public final TabBarViewModel model;

    public TabBarViewModelRunnable(TabBarViewModel tabBarViewModel, int i) {
        this.kind = i;
        this.model = tabBarViewModel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        TabBarViewModel tabBarViewModel = this.model;
        switch (i) {
            case 0:
                TabBarViewModel.requestForceRefresh$lambda$5(tabBarViewModel);
                return;
            // Only kind 0 requests the forced refresh, and any other kind resets the possessive
            // badges on the same model.
            default:
                TabBarViewModel.resetPossessiveBadges$lambda$13(tabBarViewModel);
                return;
        }
    }
}
