/*
 * Wraps a NavDeepLink as a Function1 over String: when p is 0 it forwards the deep link and the
 * string to NavDestinationImpl.d, and for any other p it forwards them to NavDestinationImpl.c.
 */
package androidx.navigation.internal;

import androidx.navigation.NavDeepLink;

import kotlin.jvm.functions.Function1;

public final class d_2 implements Function1 {
    public final int p;
    public final NavDeepLink B;

    public d_2(NavDeepLink navDeepLink, int i) {
        this.p = i;
        this.B = navDeepLink;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.p) {
            case 0:
                return NavDestinationImpl.d(this.B, (String) obj);
            default:
                return NavDestinationImpl.c(this.B, (String) obj);
        }
    }
}
