/*
 * Runnable that defers one of seven static plugin calls, each given the plugin, an argument map
 * and a task completion source. The integer fixed at construction picks the call when run
 * executes. The map reference is stored as passed, so changes made to that map before run are seen
 * by the call.
 */
package io.flutter.plugins.firebase.analytics;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;

public final class b_2 implements Runnable {
    public final int classId;
    public final FlutterFirebaseAnalyticsPlugin plugin;
    /**
     * Handed unchanged to whichever call the switch selects.
     */
    public final Map map;
    public final TaskCompletionSource source;

    public b_2(FlutterFirebaseAnalyticsPlugin flutterFirebaseAnalyticsPlugin, Map map, TaskCompletionSource taskCompletionSource, int i) {
        this.classId = i;
        this.plugin = flutterFirebaseAnalyticsPlugin;
        this.map = map;
        this.source = taskCompletionSource;
    }

    @Override
    public final void run() {
        // Cases 0 to 5 select a, e, h, f, k and l in that order. Every other value, such as 6,
        // runs b.
        switch (this.classId) {
            case 0:
                FlutterFirebaseAnalyticsPlugin.a(this.plugin, this.map, this.source);
                return;
            case 1:
                FlutterFirebaseAnalyticsPlugin.e(this.plugin, this.map, this.source);
                return;
            case 2:
                FlutterFirebaseAnalyticsPlugin.h(this.plugin, this.map, this.source);
                return;
            case 3:
                FlutterFirebaseAnalyticsPlugin.f(this.plugin, this.map, this.source);
                return;
            case 4:
                FlutterFirebaseAnalyticsPlugin.k(this.plugin, this.map, this.source);
                return;
            case 5:
                FlutterFirebaseAnalyticsPlugin.l(this.plugin, this.map, this.source);
                return;
            default:
                FlutterFirebaseAnalyticsPlugin.b(this.plugin, this.map, this.source);
                return;
        }
    }
}
