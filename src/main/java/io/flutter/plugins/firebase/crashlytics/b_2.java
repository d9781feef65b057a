/*
 * Bundles a map and a completion source, with no plugin instance, into a Runnable. When run, it
 * passes both to one of three static methods of the crashlytics plugin class chosen by p.
 */
package io.flutter.plugins.firebase.crashlytics;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;

/** Runs one of the plugin's static map-based tasks, selected by {@link #p}. */
public final class b_2 implements Runnable {
  /**
   * 0 selects f and 1 selects k; any other value, such as 2 or -1, reaches m.
   */
  public final int p;
  public final Map B;
  public final TaskCompletionSource G;

  public b_2(final Map map, final TaskCompletionSource taskCompletionSource, final int n) {
    this.p = n;
    this.B = map;
    this.G = taskCompletionSource;
  }

  @Override
  public final void run() {
    switch (p) {
      case 0:
        final TaskCompletionSource source = G;
        FlutterFirebaseCrashlyticsPlugin.f(B, source);

        return;

      case 1:
        final TaskCompletionSource source2 = G;
        FlutterFirebaseCrashlyticsPlugin.k(B, source2);

        return;

      default:
        final TaskCompletionSource source3 = G;
        FlutterFirebaseCrashlyticsPlugin.m(B, source3);
    }
  }
}
