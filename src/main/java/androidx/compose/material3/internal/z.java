/*
 * Wraps a content lambda as a Composer callback. invoke unboxes the Integer and calls
 * TextFieldImplKt.f with the Composer first, the int second and the stored lambda last.
 */
package androidx.compose.material3.internal;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class z implements Function2 {
    public final Function2 p;

    public z(Function2 content) {
        this.p = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        return TextFieldImplKt.f((Composer) composerObj, ((Integer) changedObj).intValue(), this.p);
    }
}
