/*
 * Completion listener used by several Firebase plugins. The integer given at construction decides
 * which plugin's static handler receives the finished task along with the method-channel result.
 */
package io.flutter.plugins.firebase.analytics;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin;
import io.flutter.plugins.firebase.firebaseremoteconfig.FirebaseRemoteConfigPlugin;

public final class c_2 implements OnCompleteListener {
    public final int classId;
    public final MethodChannel.Result result;

    public c_2(int i, MethodChannel.Result result) {
        this.classId = i;
        this.result = result;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.classId) {
            case 0:
                FlutterFirebaseAnalyticsPlugin.d(this.result, task);
                return;
            case 1:
                FlutterFirebaseCrashlyticsPlugin.h(this.result, task);
                return;
            case 2:
                FirebaseRemoteConfigPlugin.a(this.result, task);
                return;
            // For any integer other than 0, 1 or 2 the task is not inspected, and the result is
            // answered with success and a null value even if the task failed.
            default:
                this.result.success(null);
                return;
        }
    }
}
