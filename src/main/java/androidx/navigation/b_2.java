/*
 * Defers a call on a stored NavController. invoke passes it to NavController.b when p is 0 and to
 * NavController.e for any other p, returning the result unchanged.
 */
package androidx.navigation;

import kotlin.jvm.functions.Function0;

public final class b_2 implements Function0 {
    public final NavController B;
    public final int p;

    public b_2(NavController navController, int variant) {
        this.p = variant;
        this.B = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return switch (this.p) {
            case 0 -> NavController.b(this.B);
            default -> NavController.e(this.B);
        };
    }
}
