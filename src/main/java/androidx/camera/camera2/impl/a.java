/*
 * Wraps a FeatureCombinationQueryImpl and a selector code as a no-argument Kotlin function, so a
 * query helper can be handed on and evaluated later. Each invoke call runs the selected helper
 * again on the same instance and returns its result, with nothing cached here.
 */
package androidx.camera.camera2.impl;

import kotlin.jvm.functions.Function0;

// Calls one of the FeatureCombinationQueryImpl helpers, chosen by p.
public final class a implements Function0 {
    public final int p;
    public final FeatureCombinationQueryImpl B;

    public a(FeatureCombinationQueryImpl featureCombinationQueryImpl, int i) {
        this.p = i;
        this.B = featureCombinationQueryImpl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Codes 0 to 3 pick fixed helpers; any other value, including a negative one, reaches the
        // default and calls c.
        switch (this.p) {
            case 0:
                return FeatureCombinationQueryImpl.d(this.B);
            case 1:
                return FeatureCombinationQueryImpl.b(this.B);
            case 2:
                return FeatureCombinationQueryImpl.a(this.B);
            case 3:
                return FeatureCombinationQueryImpl.e(this.B);
            default:
                return FeatureCombinationQueryImpl.c(this.B);
        }
    }
}
