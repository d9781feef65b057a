package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

// Calls one of several stateless factory lambdas, chosen by p.
public final class v implements Function0 {
    public final int p;

    public v(int kind) {
        this.p = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 picks IndicationKt.a. Every other kind, including negatives, calls
        // OverscrollConfiguration_androidKt.a.
        switch (this.p) {
            case 0:
                return IndicationKt.a();
            default:
                return OverscrollConfiguration_androidKt.a();
        }
    }
}
