/*
 * Runs one of three actions when a navigation login succeeds, chosen by the kind tag. The single
 * captured target is cast to the parent fragment, a navigation page or a Kotlin no-argument
 * function.
 */
package us.zoom.android.navigation;

import kotlin.jvm.functions.Function0;

public final class LoginSuccessRunner implements ZmNavigationUserSession.ZmNavigationLoginListener {
    public final int kind;
    public final Object target;

    @Override // us.zoom.android.navigation.ZmNavigationUserSession.ZmNavigationLoginListener
    public final void onLoginSuccess() {
        switch (this.kind) {
            case 0:
                ZmNavigationParentFragment.onUserLoggedIn((ZmNavigationParentFragment) this.target);
                break;
            case 1:
                NavigationController.dispatchPageFinish((NavigationPage) this.target);
                break;
            default:
                // Here the target is a no-argument function, which
                // runNavigationViewModel.runAction receives unchanged.
                NavigationViewModel.runAction((Function0) this.target);
                break;
        }
    }

    public LoginSuccessRunner(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
