/*
 * Takes a SurfaceView and passes it, with the captured long, both booleans and kind, to
 * AndroidExternalSurface_androidKt.d. Here kind picks no branch: it is forwarded as an int between
 * flag and visible.
 */
package androidx.compose.foundation;

import android.view.SurfaceView;

import kotlin.jvm.functions.Function1;

public final class SurfaceViewLambda implements Function1 {
    public final boolean flag;
    public final int kind;

    public final long token;

    public final boolean visible;

    public SurfaceViewLambda(long token, int kind, boolean flag, boolean visible) {
        this.kind = kind;
        this.token = token;
        this.flag = flag;
        this.visible = visible;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        SurfaceView surfaceView = (SurfaceView) argument;
        return AndroidExternalSurface_androidKt.d(this.token, this.flag, this.kind, this.visible, surfaceView);
    }
}
