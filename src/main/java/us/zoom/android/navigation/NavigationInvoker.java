/*
 * A Kotlin one-argument function whose behaviour is fixed at construction by kind: invoke casts
 * the two stored objects and its argument to the types that kind expects and passes all three to a
 * static method of ZmNavigationParentFragment, returning that method's result.
 */
package us.zoom.android.navigation;

import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.ActionMenu;
import us.zoom.proguard.ActivityProvider;
import us.zoom.proguard.NavigationBarLayoutState;
import us.zoom.proguard.NavigationContext;
import us.zoom.proguard.NavigationEntry;
import us.zoom.videomeetings.databinding.NavigationParentFragmentBinding;

/**
 * Forwards the invoked value to a ZmNavigationParentFragment callback chosen by {@code kind}.
 */
public final class NavigationInvoker implements Function1 {
    /**
     * Selects the callback: 0 handles an ActionMenu, 1 a NavigationContext, and any other value,
     * negatives included, applies a NavigationBarLayoutState.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public NavigationInvoker(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        // The casts are unchecked, so stored objects or an argument of the wrong type for the
        // chosen kind throw ClassCastException here.
        switch (kind) {
            case 0:
                return ZmNavigationParentFragment.handleActionMenu((NavigationEntry) first, (Fragment) second, (ActionMenu) arg);
            case 1:
                return ZmNavigationParentFragment.handleNavigationContext((View) first, (ActivityProvider) second, (NavigationContext) arg);
            default:
                return ZmNavigationParentFragment.applyNavigationBarLayoutState((NavigationContext) first, (NavigationParentFragmentBinding) second, (NavigationBarLayoutState) arg);
        }
    }
}
