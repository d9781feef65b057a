/*
 * Turns three MMListViewModel entry points into one-argument Kotlin callbacks selected by kind.
 * Kind 0 observes a StateObserver, 1 dispatches a PageResult from the paged loader, and any other
 * value reports progress as a float.
 */
package us.zoom.zmsg.list;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.StateObserver;

public final class MMListViewModelCallback implements Function1 {
    public final int kind;
    public final MMListViewModel viewModel;

    public MMListViewModelCallback(MMListViewModel mMListViewModel, int i) {
        this.kind = i;
        this.viewModel = mMListViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return MMListViewModel.observeStateEntry(this.viewModel, (StateObserver) obj);
            case 1:
                return MMListViewModel.dispatchDataSourceResultEntry(this.viewModel, (PagedListLoader.PageResult) obj);
            default:
                // The argument is unboxed from Float, so a null passed to the progress callback
                // throws NullPointerException before the view model is reached.
                return MMListViewModel.onProgressEntry(this.viewModel, ((Float) obj).floatValue());
        }
    }
}
