/*
 * Runs one of two actions on navigation login success. Each pairs a captured target with the
 * navigation supervisor, and the kind tag selects the static handler.
 */
package us.zoom.android.navigation;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.NavigationHost;

public final class LoginSuccessSupervisorRunner implements ZmNavigationUserSession.ZmNavigationLoginListener {
    public final int kind;
    public final Object target;
    /**
     * Both branches receive the supervisor as their second argument. Only the type of the first,
     * untyped target differs.
     */
    public final ZmNavigationSupervisor supervisor;

    @Override // us.zoom.android.navigation.ZmNavigationUserSession.ZmNavigationLoginListener
    public final void onLoginSuccess() {
        switch (this.kind) {
            case 0:
                ZmNavigationSupervisor.onHostLoginSuccess((NavigationHost) this.target, this.supervisor);
                break;
            default:
                // Any kind except 0 expects the target to be a one-argument function.
                NavigationViewModel.invokeSupervisor((Function1) this.target, this.supervisor);
                break;
        }
    }

    public LoginSuccessSupervisorRunner(Object obj, ZmNavigationSupervisor zmNavigationSupervisor, int i) {
        this.kind = i;
        this.target = obj;
        this.supervisor = zmNavigationSupervisor;
    }
}
