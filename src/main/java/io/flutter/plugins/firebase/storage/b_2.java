/*
 * Completion listener that forwards a finished Task to one of four static plugin methods, chosen
 * by the integer given at construction, together with the stored plugin instance and Result.
 */
package io.flutter.plugins.firebase.storage;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class b_2 implements OnCompleteListener {
    public final int a;
    public final FlutterFirebaseStoragePlugin b;
    public final GeneratedAndroidFirebaseStorage.Result c;

    public b_2(FlutterFirebaseStoragePlugin flutterFirebaseStoragePlugin, GeneratedAndroidFirebaseStorage.Result result, int i) {
        this.a = i;
        this.b = flutterFirebaseStoragePlugin;
        this.c = result;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        // Values 0 to 2 each pick their own branch; every other value, negative ones included,
        // reaches the default branch.
        switch (this.a) {
            case 0:
                FlutterFirebaseStoragePlugin.u(this.b, this.c, task);
                return;
            case 1:
                FlutterFirebaseStoragePlugin.y(this.b, this.c, task);
                return;
            case 2:
                FlutterFirebaseStoragePlugin.x(this.b, this.c, task);
                return;
            default:
                FlutterFirebaseStoragePlugin.w(this.b, this.c, task);
                return;
        }
    }
}
