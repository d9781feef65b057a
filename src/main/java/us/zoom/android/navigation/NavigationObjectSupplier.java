package us.zoom.android.navigation;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import us.zoom.proguard.NavigationFilter;
import us.zoom.proguard.NavigationTabData;
import us.zoom.proguard.ZmUserLoginData;

/**
 * Wraps five navigation view-model operations as deferred suppliers, selected by the kind tag.
 * Each operation takes a differently typed argument: a tab-update function, user login data, tab
 * data, a filter or a fragment.
 */
public final class NavigationObjectSupplier implements Function0 {
    public final int kind;
    public final Object argument;
    public final NavigationViewModel viewModel;

    /**
     * The two constructors differ only in parameter order and store the same fields. A caller can
     * pass the argument and the view model in either order.
     */
    public NavigationObjectSupplier(Object obj, NavigationViewModel navigationViewModel, int i) {
        this.kind = i;
        this.argument = obj;
        this.viewModel = navigationViewModel;
    }

    public NavigationObjectSupplier(NavigationViewModel navigationViewModel, Object obj, int i) {
        this.kind = i;
        this.viewModel = navigationViewModel;
        this.argument = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.argument;
        NavigationViewModel navigationViewModel = this.viewModel;
        // The meaning of the argument depends on kind. Kind 0 needs a function, 1 login data, 2
        // tab data, 3 a filter, and any other value a fragment. A mismatch throws
        // ClassCastException on invoke.
        switch (i) {
            case 0:
                return NavigationViewModel.applyTabUpdate(navigationViewModel, (Function1) obj);
            case 1:
                return NavigationViewModel.setUserDataAction(navigationViewModel, (ZmUserLoginData) obj);
            case 2:
                // Unlike cases 0, 1 and 3, this call and the default one pass the argument before
                // the view model.
                return NavigationViewModel.applyTabData((NavigationTabData) obj, navigationViewModel);
            case 3:
                return NavigationViewModel.applyFilter(navigationViewModel, (NavigationFilter) obj);
            default:
                return NavigationViewModel.attachFragment((Fragment) obj, navigationViewModel);
        }
    }
}
