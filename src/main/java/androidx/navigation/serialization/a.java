/*
 * Defers one of two RouteSerializerKt calls on a stored TypeSerializer until invoke runs: p of 0
 * selects e, and any other value selects b.
 */
package androidx.navigation.serialization;

import kotlin.jvm.functions.Function0;

import serial.TypeSerializer;

public final class a implements Function0 {
    public final int p;
    public final TypeSerializer B;

    public a(TypeSerializer serializer, int i) {
        this.p = i;
        this.B = serializer;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.p) {
            case 0:
                return RouteSerializerKt.e(this.B);
            default:
                return RouteSerializerKt.b(this.B);
        }
    }
}
