/*
 * Passes navigation context changes for one captured page to the parent fragment. There is no
 * explicit kind parameter: the order of the constructor's parameters picks the handler.
 */
package us.zoom.android.navigation;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.NavigationContext;

public final class ParentFragmentPairInvoker implements Function1 {
    public final int kind;
    public final ZmNavigationParentFragment fragment;
    public final NavigationPage page;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 calls the changed handler and kind 1 the updated handler. Both get the same
        // fragment, page and context.
        switch (this.kind) {
            case 0:
                return ZmNavigationParentFragment.onPageContextChanged(this.fragment, this.page, (NavigationContext) obj);
            default:
                return ZmNavigationParentFragment.onPageContextUpdated(this.fragment, this.page, (NavigationContext) obj);
        }
    }

    /**
     * Passing (fragment, page) fixes kind 1, so invoke runs onPageContextUpdated.
     */
    public ParentFragmentPairInvoker(ZmNavigationParentFragment zmNavigationParentFragment, NavigationPage navigationPage) {
        this.kind = 1;
        this.fragment = zmNavigationParentFragment;
        this.page = navigationPage;
    }

    /**
     * Passing (page, fragment) fixes kind 0, so invoke runs onPageContextChanged. Reversing the
     * argument order at a call site silently changes the handler.
     */
    public ParentFragmentPairInvoker(NavigationPage navigationPage, ZmNavigationParentFragment zmNavigationParentFragment) {
        this.kind = 0;
        this.page = navigationPage;
        this.fragment = zmNavigationParentFragment;
    }
}
