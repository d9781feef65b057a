/*
 * Packs seven argument-free navigation view-model operations behind one supplier type. The kind
 * tag picks which static helper runs against the captured view model.
 */
package us.zoom.android.navigation;

import kotlin.jvm.functions.Function0;

public final class NavigationStateSupplier implements Function0 {
    public final int kind;
    public final NavigationViewModel viewModel;

    public NavigationStateSupplier(NavigationViewModel navigationViewModel, int i) {
        this.kind = i;
        this.viewModel = navigationViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        NavigationViewModel navigationViewModel = this.viewModel;
        // Kinds 0 to 5 map to init, reset current page, clear, reload, tabs-controller state and
        // sync. Kind 6 and any other value refresh the tabs.
        switch (i) {
            case 0:
                return NavigationViewModel.initState(navigationViewModel);
            case 1:
                return NavigationViewModel.resetCurrentPage(navigationViewModel);
            case 2:
                return NavigationViewModel.clearState(navigationViewModel);
            case 3:
                return NavigationViewModel.reloadTabs(navigationViewModel);
            case 4:
                // Kind 4 reads state rather than changing it. Its result is whatever the helper
                // returns.
                return NavigationViewModel.getTabsControllerState(navigationViewModel);
            case 5:
                return NavigationViewModel.syncTabs(navigationViewModel);
            default:
                return NavigationViewModel.refreshTabs(navigationViewModel);
        }
    }
}
