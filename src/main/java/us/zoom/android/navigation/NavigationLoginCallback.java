/*
 * A login listener that, on success, passes its stored parent fragment, view binding and one
 * target to a static ZmNavigationParentFragment method; the constructor that was used fixes kind,
 * and kind decides whether the target is shown as a Fragment or as a NavigationPage.
 */
package us.zoom.android.navigation;

import androidx.fragment.app.Fragment;

import us.zoom.videomeetings.databinding.NavigationParentFragmentBinding;

/**
 * Login listener that forwards to a ZmNavigationParentFragment callback chosen by {@code kind}.
 */
public final class NavigationLoginCallback implements ZmNavigationUserSession.ZmNavigationLoginListener {
    public final int kind;
    public final ZmNavigationParentFragment parent;
    public final Object target;
    public final NavigationParentFragmentBinding binding;

    /**
     * The two constructors take binding in different positions: second here, third in the
     * NavigationPage one.
     */
    public NavigationLoginCallback(ZmNavigationParentFragment parent, NavigationParentFragmentBinding binding, Fragment fragment) {
        this.kind = 0;
        this.parent = parent;
        this.binding = binding;
        this.target = fragment;
    }

    public NavigationLoginCallback(ZmNavigationParentFragment parent, NavigationPage navigationPage, NavigationParentFragmentBinding binding) {
        this.kind = 1;
        this.parent = parent;
        this.target = navigationPage;
        this.binding = binding;
    }

    @Override // us.zoom.android.navigation.ZmNavigationUserSession.ZmNavigationLoginListener
    public final void onLoginSuccess() {
        int kind = this.kind;
        Object target = this.target;
        NavigationParentFragmentBinding binding = this.binding;
        ZmNavigationParentFragment parent = this.parent;
        // Only 0 and 1 are ever assigned, so the default branch is exactly the NavigationPage case
        // and its cast matches the constructor's parameter type.
        switch (kind) {
            case 0:
                ZmNavigationParentFragment.showFragmentAfterLogin(parent, binding, (Fragment) target);
                return;
            default:
                ZmNavigationParentFragment.showPageAfterLogin(parent, (NavigationPage) target, binding);
                return;
        }
    }
}
