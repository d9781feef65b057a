/*
 * Routes sixteen kinds of one-argument callbacks to static handlers on a captured navigation
 * parent fragment. The kind tag selects a handler. The untyped invoke argument is cast to the type
 * that handler expects, and the handler's return value is passed back unchanged.
 */
package us.zoom.android.navigation;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.DocsUniteParams;
import us.zoom.proguard.NavigationBarLayoutState;
import us.zoom.proguard.NavigationContext;

public final class ParentFragmentDispatcher implements Function1 {
    public final int kind;
    public final ZmNavigationParentFragment fragment;

    /**
     * The fragment is the only captured state, so the kind alone decides which parent-fragment
     * event an instance stands for.
     */
    public ParentFragmentDispatcher(ZmNavigationParentFragment zmNavigationParentFragment, int i) {
        this.kind = i;
        this.fragment = zmNavigationParentFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ZmNavigationParentFragment zmNavigationParentFragment = this.fragment;
        // Argument types by kind are: navigation context for 0, 5, 7 and 9; layout state for 1, 4,
        // 13 and 14; navigation page for 2 and 12; fragment for 3, 11 and the default; conditional
        // view model for 6; and docs-unite parameters for 8 and 10. An argument of the wrong type
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ZmNavigationParentFragment.onContextChanged(zmNavigationParentFragment, (NavigationContext) obj);
            case 1:
                return ZmNavigationParentFragment.onLayoutStateChanged(zmNavigationParentFragment, (NavigationBarLayoutState) obj);
            case 2:
                return ZmNavigationParentFragment.onPageChanged(zmNavigationParentFragment, (NavigationPage) obj);
            case 3:
                return ZmNavigationParentFragment.onChildFragmentAdded(zmNavigationParentFragment, (Fragment) obj);
            case 4:
                return ZmNavigationParentFragment.onLayoutStateUpdated(zmNavigationParentFragment, (NavigationBarLayoutState) obj);
            case 5:
                return ZmNavigationParentFragment.onContextUpdated(zmNavigationParentFragment, (NavigationContext) obj);
            case 6:
                // Only this branch takes the conditional view model as its argument.
                return ZmNavigationParentFragment.onConditionalStateChanged(zmNavigationParentFragment, (ZmNavigationConditionalViewModel) obj);
            case 7:
                return ZmNavigationParentFragment.onContextApplied(zmNavigationParentFragment, (NavigationContext) obj);
            case 8:
                // Cases 8 and 10 both cast to DocsUniteParams. Kind 8 handles the request and kind
                // 10 the result.
                return ZmNavigationParentFragment.onDocsUniteRequested(zmNavigationParentFragment, (DocsUniteParams) obj);
            case 9:
                return ZmNavigationParentFragment.onContextReady(zmNavigationParentFragment, (NavigationContext) obj);
            case 10:
                return ZmNavigationParentFragment.onDocsUniteResult(zmNavigationParentFragment, (DocsUniteParams) obj);
            case 11:
                return ZmNavigationParentFragment.onChildFragmentShown(zmNavigationParentFragment, (Fragment) obj);
            case 12:
                return ZmNavigationParentFragment.onPageSelected(zmNavigationParentFragment, (NavigationPage) obj);
            case 13:
                return ZmNavigationParentFragment.onLayoutStateApplied(zmNavigationParentFragment, (NavigationBarLayoutState) obj);
            case 14:
                return ZmNavigationParentFragment.onLayoutStateRefreshed(zmNavigationParentFragment, (NavigationBarLayoutState) obj);
            // Kind 15 and any value above it, or a negative value, end up here. The argument must
            // therefore be a fragment.
            default:
                return ZmNavigationParentFragment.onChildFragmentRemoved(zmNavigationParentFragment, (Fragment) obj);
        }
    }
}
