/*
 * Adapts several unrelated static handlers to the Consumer interface, so one class can serve as
 * many callbacks. The int given at construction fixes which handler every accept call reaches, and
 * no other state is kept, so one instance can be reused. The accepted value is cast to the type
 * the chosen handler takes.
 */
package androidx.camera.camera2.internal.compat.quirk;

import androidx.camera.core.SessionConfig;
import androidx.camera.core.impl.QuirkSettings;
import androidx.core.content.IntentSanitizer;
import androidx.core.util.Consumer;

import com.belrozo.videobox.VideoBoxApplication;

import java.util.Set;

// Passes the accepted value to one of several static handlers, chosen by p.
public final class a implements Consumer {
    public final int p;

    public a(int i) {
        this.p = i;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        // A value of the wrong type for the code fails with ClassCastException at the cast, before
        // any handler runs; codes 0, 2, 3 and the default expect QuirkSettings, 1 a Set, 4 and 5 a
        // String, and 6 a Throwable.
        switch (this.p) {
            case 0:
                DeviceQuirks.a((QuirkSettings) obj);
                return;
            case 1:
                SessionConfig.a((Set) obj);
                return;
            case 2:
                androidx.camera.core.internal.compat.quirk.DeviceQuirks.a((QuirkSettings) obj);
                return;
            case 3:
                androidx.camera.video.internal.compat.quirk.DeviceQuirks.a((QuirkSettings) obj);
                return;
            case 4:
                IntentSanitizer.a((String) obj);
                return;
            case 5:
                IntentSanitizer.b((String) obj);
                return;
            case 6:
                VideoBoxApplication.c((Throwable) obj);
                return;
            default:
                androidx.camera.view.internal.compat.quirk.DeviceQuirks.a((QuirkSettings) obj);
                return;
        }
    }
}
