/*
 * Wraps a NavControllerImpl as a Function1 that casts its argument to NavDestination and forwards
 * both to one of two static helpers, chosen by p.
 */
package androidx.navigation.internal;

import androidx.navigation.NavDestination;

import kotlin.jvm.functions.Function1;

public final class a implements Function1 {
    public final int p;
    public final NavControllerImpl B;

    public a(NavControllerImpl navControllerImpl, int i) {
        this.p = i;
        this.B = navControllerImpl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Selector 0 goes to n, and every other value goes to f.
        switch (this.p) {
            case 0:
                return NavControllerImpl.n(this.B, (NavDestination) obj);
            default:
                return NavControllerImpl.f(this.B, (NavDestination) obj);
        }
    }
}
