/*
 * Wraps one of four static plugin calls in a Runnable so the call can run later. Each call is
 * given the plugin and a task completion source.
 */
package io.flutter.plugins.firebase.analytics;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class a implements Runnable {
    public final int classId;
    public final FlutterFirebaseAnalyticsPlugin plugin;
    public final TaskCompletionSource source;

    public a(FlutterFirebaseAnalyticsPlugin flutterFirebaseAnalyticsPlugin, TaskCompletionSource taskCompletionSource, int i) {
        this.classId = i;
        this.plugin = flutterFirebaseAnalyticsPlugin;
        this.source = taskCompletionSource;
    }

    @Override
    public final void run() {
        // The values 0, 1 and 2 select m, g and j. Any other value runs i, so an out-of-range
        // integer still runs a call and does not throw.
        switch (this.classId) {
            case 0:
                FlutterFirebaseAnalyticsPlugin.m(this.plugin, this.source);
                return;
            case 1:
                FlutterFirebaseAnalyticsPlugin.g(this.plugin, this.source);
                return;
            case 2:
                FlutterFirebaseAnalyticsPlugin.j(this.plugin, this.source);
                return;
            default:
                FlutterFirebaseAnalyticsPlugin.i(this.plugin, this.source);
                return;
        }
    }
}
