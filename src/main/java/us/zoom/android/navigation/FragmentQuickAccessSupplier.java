/*
 * Supplies a view-model factory for a captured fragment, built by one of two static helpers chosen
 * by the kind tag.
 */
package us.zoom.android.navigation;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import us.zoom.zmsg.util.QuickAccessKt;

public final class FragmentQuickAccessSupplier implements Function0 {
    public final int kind;
    public final Fragment fragment;

    public FragmentQuickAccessSupplier(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                return NavigationViewModel.createFactory(fragment);
            // Any kind other than 0 uses the quick-access factory.
            default:
                return QuickAccessKt.getViewModelFactory(fragment);
        }
    }
}
