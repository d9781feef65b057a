/*
 * Defers adding or removing one navigation tab listener on the view model, chosen by the kind tag.
 */
package us.zoom.android.navigation;

import kotlin.jvm.functions.Function0;

import us.zoom.proguard.NavigationTabListener;

public final class NavigationRequestSupplier implements Function0 {
    public final int kind;
    public final NavigationViewModel viewModel;
    public final NavigationTabListener listener;

    public NavigationRequestSupplier(NavigationViewModel navigationViewModel, NavigationTabListener navigationTabListener, int i) {
        this.kind = i;
        this.viewModel = navigationViewModel;
        this.listener = navigationTabListener;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        NavigationViewModel navigationViewModel = this.viewModel;
        NavigationTabListener navigationTabListener = this.listener;
        // Kind 0 adds the listener and every other value removes it. The usual pattern pairs two
        // instances with the same listener and kinds 0 and 1, so each add can later be undone.
        switch (i) {
            case 0:
                // The helper's return value becomes the supplier's result without change.
                return NavigationViewModel.addTabListenerAction(navigationViewModel, navigationTabListener);
            default:
                return NavigationViewModel.removeTabListenerAction(navigationViewModel, navigationTabListener);
        }
    }
}
