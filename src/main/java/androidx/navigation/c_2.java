/*
 * Pairs a NavDeepLink B with a selector p so one Function0 class can stand for eight static calls.
 * Each call to invoke passes B to the NavDeepLink method chosen by p, and 7 or any value outside 0
 * to 6 goes to e.
 */
package androidx.navigation;

import kotlin.jvm.functions.Function0;

public final class c_2 implements Function0 {
    public final NavDeepLink B;
    public final int p;

    public c_2(NavDeepLink navDeepLink, int variant) {
        this.p = variant;
        this.B = navDeepLink;
    }

    @Override
    public final Object invoke() {
        return switch (this.p) {
            case 0 -> NavDeepLink.d(this.B);
            case 1 -> NavDeepLink.c(this.B);
            case 2 -> NavDeepLink.a(this.B);
            case 3 -> NavDeepLink.i(this.B);
            case 4 -> NavDeepLink.g(this.B);
            case 5 -> NavDeepLink.b(this.B);
            case 6 -> NavDeepLink.f(this.B);
            default -> NavDeepLink.e(this.B);
        };
    }
}
