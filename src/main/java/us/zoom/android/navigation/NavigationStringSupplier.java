/*
 * Defers one of four string-keyed tab operations on the navigation view model, chosen by the kind
 * tag.
 */
package us.zoom.android.navigation;

import kotlin.jvm.functions.Function0;

public final class NavigationStringSupplier implements Function0 {
    public final int kind;
    public final NavigationViewModel viewModel;
    public final String key;

    public NavigationStringSupplier(NavigationViewModel navigationViewModel, String str, int i) {
        this.kind = i;
        this.viewModel = navigationViewModel;
        this.key = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        NavigationViewModel navigationViewModel = this.viewModel;
        String str = this.key;
        // Kinds 0, 1 and 2 select a tab, look up a supervisor item and open a tab. Kind 3 and any
        // larger value close the tab named by the key.
        switch (i) {
            case 0:
                return NavigationViewModel.selectTab(navigationViewModel, str);
            case 1:
                // This branch only looks something up, while the others act on the tab.
                return NavigationViewModel.getSupervisorItem(navigationViewModel, str);
            case 2:
                return NavigationViewModel.openTab(navigationViewModel, str);
            default:
                return NavigationViewModel.closeTab(navigationViewModel, str);
        }
    }
}
