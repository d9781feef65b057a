/*
 * Produces a value for the stored TabBarViewModel on demand. Kind 0 returns what
 * createTabBarDataFor$lambda$18 builds, and any other kind returns the result of
 * getRefreshRunnableOf$lambda$19. Nothing is cached, so each invoke calls the helper again.
 */
package us.zoom.zimmsg.teamchat.viewmodel;

import kotlin.jvm.functions.Function0;

public final class TabBarViewModelSupplier implements Function0 {
    public final int kind;
    public final TabBarViewModel model;

    public TabBarViewModelSupplier(TabBarViewModel tabBarViewModel, int i) {
        this.kind = i;
        this.model = tabBarViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        TabBarViewModel tabBarViewModel = this.model;
        switch (i) {
            case 0:
                return TabBarViewModel.createTabBarDataFor$lambda$18(tabBarViewModel);
            default:
                return TabBarViewModel.getRefreshRunnableOf$lambda$19(tabBarViewModel);
        }
    }
}
