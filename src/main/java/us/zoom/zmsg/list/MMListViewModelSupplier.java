/*
 * Exposes three no-argument MMListViewModel actions as Kotlin Function0 callbacks. Kind 0 handles
 * empty data, 1 switches the data source to showing, and any other value switches it to hiding.
 */
package us.zoom.zmsg.list;

import kotlin.jvm.functions.Function0;

public final class MMListViewModelSupplier implements Function0 {
    public final int kind;
    public final MMListViewModel viewModel;

    public MMListViewModelSupplier(MMListViewModel mMListViewModel, int i) {
        this.kind = i;
        this.viewModel = mMListViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Whatever the chosen static method returns is passed back as Object without conversion,
        // and any kind other than 0 or 1 takes the hiding branch.
        switch (this.kind) {
            case 0:
                return MMListViewModel.handleEmptyDataEntry(this.viewModel);
            case 1:
                return MMListViewModel.switchDataSourceShowingEntry(this.viewModel);
            default:
                return MMListViewModel.switchDataSourceHidingEntry(this.viewModel);
        }
    }
}
