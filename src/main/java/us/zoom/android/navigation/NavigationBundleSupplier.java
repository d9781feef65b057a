/*
 * Defers saving or restoring navigation state into a captured Bundle until invoke is called,
 * chosen by the kind tag.
 */
package us.zoom.android.navigation;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;

public final class NavigationBundleSupplier implements Function0 {
    public final int kind;
    public final NavigationViewModel viewModel;
    public final Bundle bundle;

    public NavigationBundleSupplier(NavigationViewModel navigationViewModel, Bundle bundle, int i) {
        this.kind = i;
        this.viewModel = navigationViewModel;
        this.bundle = bundle;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        NavigationViewModel navigationViewModel = this.viewModel;
        Bundle bundle = this.bundle;
        switch (i) {
            // Kind 0 is the save path. The same view model and bundle go to the restore path for
            // every other kind.
            case 0:
                return NavigationViewModel.onSaveState(navigationViewModel, bundle);
            // Whatever the static helper returns is passed back unchanged to the caller of invoke.
            default:
                return NavigationViewModel.onRestoreState(navigationViewModel, bundle);
        }
    }
}
