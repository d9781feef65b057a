/*
 * Connects one-argument callbacks for a specific tab key to three handlers on the navigation
 * parent fragment, chosen by the kind tag.
 */
package us.zoom.android.navigation;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.NavigationBarLayoutState;

public final class ParentFragmentTextInvoker implements Function1 {
    public final int kind;
    public final ZmNavigationParentFragment fragment;
    public final String key;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // For kind 0 the argument must be the conditional view model. Kind 1 and every other value
        // need a navigation bar layout state.
        switch (this.kind) {
            case 0:
                return ZmNavigationParentFragment.onConditionalStateForTab(this.fragment, this.key, (ZmNavigationConditionalViewModel) obj);
            case 1:
                // Kinds 1 and 2 take the same argument type but reach different handlers. Which
                // one runs depends on the kind the caller passed.
                return ZmNavigationParentFragment.onLayoutStateForTab(this.fragment, this.key, (NavigationBarLayoutState) obj);
            default:
                return ZmNavigationParentFragment.onLayoutStateChangedForTab(this.fragment, this.key, (NavigationBarLayoutState) obj);
        }
    }

    public ParentFragmentTextInvoker(ZmNavigationParentFragment zmNavigationParentFragment, String str, int i) {
        this.kind = i;
        this.fragment = zmNavigationParentFragment;
        this.key = str;
    }
}
