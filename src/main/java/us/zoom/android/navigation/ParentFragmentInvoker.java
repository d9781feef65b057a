/*
 * Gives tab-scoped page and context handling on the navigation parent fragment, with a captured
 * callback and tab key, chosen by the kind tag.
 */
package us.zoom.android.navigation;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.NavigationContext;

public final class ParentFragmentInvoker implements Function1 {
    public final int kind;
    public final ZmNavigationParentFragment fragment;
    public final Function1 callback;
    public final String key;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 expects a navigation page as the argument. Any other kind expects a navigation
        // context.
        switch (this.kind) {
            case 0:
                // The fragment, callback and key captured at construction are passed ahead of the
                // invoke argument.
                return ZmNavigationParentFragment.handlePageForTab(this.fragment, this.callback, this.key, (NavigationPage) obj);
            default:
                return ZmNavigationParentFragment.handleContextForTab(this.fragment, this.callback, this.key, (NavigationContext) obj);
        }
    }

    /**
     * Kind is the last parameter, following the fragment, callback and key.
     */
    public ParentFragmentInvoker(ZmNavigationParentFragment zmNavigationParentFragment, Function1 function1, String str, int i) {
        this.kind = i;
        this.fragment = zmNavigationParentFragment;
        this.callback = function1;
        this.key = str;
    }
}
