/*
 * Adapts a Task completion to one of three static FlutterFirebaseStoragePlugin handlers. The
 * handler is picked by the selector fixed at construction, and it receives the stored Result and
 * the finished Task.
 */
package io.flutter.plugins.firebase.storage;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class a implements OnCompleteListener {
    public final int a;
    public final GeneratedAndroidFirebaseStorage.Result b;

    public a(GeneratedAndroidFirebaseStorage.Result result, int i) {
        this.a = i;
        this.b = result;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        // Any selector other than 0 or 1 falls to the default branch.
        switch (this.a) {
            case 0:
                FlutterFirebaseStoragePlugin.B(this.b, task);
                return;
            case 1:
                FlutterFirebaseStoragePlugin.t(this.b, task);
                return;
            default:
                FlutterFirebaseStoragePlugin.A(this.b, task);
                return;
        }
    }
}
