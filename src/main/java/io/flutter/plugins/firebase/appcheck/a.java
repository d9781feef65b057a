/*
 * Runnable that defers one of five static App Check plugin calls. Each call is handed the plugin,
 * an argument map and a task completion source, and the integer chosen at construction fixes which
 * call runs.
 */
package io.flutter.plugins.firebase.appcheck;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;

public final class a implements Runnable {
    public final int classId;
    public final FlutterFirebaseAppCheckPlugin plugin;
    public final Map map;
    /**
     * Passed as is to the selected call.
     */
    public final TaskCompletionSource source;

    public a(FlutterFirebaseAppCheckPlugin flutterFirebaseAppCheckPlugin, Map map, TaskCompletionSource taskCompletionSource, int i) {
        this.classId = i;
        this.plugin = flutterFirebaseAppCheckPlugin;
        this.map = map;
        this.source = taskCompletionSource;
    }

    @Override
    public final void run() {
        // Values 0 to 3 select f, h, e and g. Anything else, such as 4 or -1, runs b.
        switch (this.classId) {
            case 0:
                FlutterFirebaseAppCheckPlugin.f(this.plugin, this.map, this.source);
                return;
            case 1:
                FlutterFirebaseAppCheckPlugin.h(this.plugin, this.map, this.source);
                return;
            case 2:
                FlutterFirebaseAppCheckPlugin.e(this.plugin, this.map, this.source);
                return;
            case 3:
                FlutterFirebaseAppCheckPlugin.g(this.plugin, this.map, this.source);
                return;
            default:
                FlutterFirebaseAppCheckPlugin.b(this.plugin, this.map, this.source);
                return;
        }
    }
}
