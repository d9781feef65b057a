/*
 * Adapts a one-argument Kotlin function into one of two multi-argument static handlers. Six
 * captured, untyped values are cast per branch, and the invoke argument is appended last. Kind 0
 * updates the navigation bar layout from a conditional view model. Any other kind handles a
 * deep-link event through the navigator.
 */
package us.zoom.android.navigation;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import us.zoom.prism.navigationbar.ZMPrismNavigationBar;
import us.zoom.proguard.DeepLinkEvent;
import us.zoom.proguard.MessengerInstance;
import us.zoom.videomeetings.databinding.NavigationParentFragmentBinding;
import us.zoom.zmsg.deeplink.DeepLinkNavigator;
import us.zoom.zmsg.deeplink.DeepLinkViewModel;

/**
 * The six stored slots hold different types depending on kind, so which objects are placed in
 * which slot must match the casts in invoke.
 */
public final class ParentFragmentBindingInvoker implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Here the slots must hold a string, the navigation bar, constraint layout params,
                // the fragment binding, margin params and the parent fragment, and the invoke
                // argument must be the conditional view model.
                return ZmNavigationParentFragment.updateNavigationBarLayout((String) this.first, (ZMPrismNavigationBar) this.second, (ConstraintLayout.LayoutParams) this.third, (NavigationParentFragmentBinding) this.fourth, (ViewGroup.MarginLayoutParams) this.fifth, (ZmNavigationParentFragment) this.sixth, (ZmNavigationConditionalViewModel) obj);
            default:
                // For this branch the slots hold a context, the deep-link view model, a
                // no-argument function, the messenger instance, a fragment and its fragment
                // manager. The argument is the deep-link event.
                return DeepLinkNavigator.onDeepLinkEvent((Context) this.first, (DeepLinkViewModel) this.second, (Function0) this.third, (MessengerInstance) this.fourth, (Fragment) this.fifth, (FragmentManager) this.sixth, (DeepLinkEvent) obj);
        }
    }

    /**
     * The kind is taken as the last parameter, after the six captured values.
     */
    public ParentFragmentBindingInvoker(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }
}
