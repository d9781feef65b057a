/*
 * Gives lazy access to one of two readiness checks on a conditional view model, chosen by the kind
 * tag.
 */
package us.zoom.android.navigation;

import kotlin.jvm.functions.Function0;

public final class OwnerSupplier implements Function0 {
    public final int kind;
    public final ZmNavigationConditionalViewModel viewModel;

    public OwnerSupplier(ZmNavigationConditionalViewModel zmNavigationConditionalViewModel, int i) {
        this.kind = i;
        this.viewModel = zmNavigationConditionalViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        ZmNavigationConditionalViewModel zmNavigationConditionalViewModel = this.viewModel;
        // Kind 0 checks the first condition. Every other value checks the second, so a caller
        // needs one instance per condition.
        switch (i) {
            case 0:
                // The check runs anew on each invoke, so it reflects the view model's state at
                // that moment, not at construction.
                return ZmNavigationConditionalViewModel.isFirstReady(zmNavigationConditionalViewModel);
            default:
                return ZmNavigationConditionalViewModel.isSecondReady(zmNavigationConditionalViewModel);
        }
    }
}
