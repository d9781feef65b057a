/*
 * Bundles a plugin instance, an argument map and a completion source into a Runnable that can be
 * handed to an executor. When run, it passes all three unchanged to a static method of the plugin
 * class chosen by p.
 */
package io.flutter.plugins.firebase.crashlytics;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;

/** Runs one of the plugin's map-based tasks, selected by {@link #p}. */
public final class a implements Runnable {
  /**
   * 0 selects e; every other value falls to the default branch and selects i.
   */
  public final int p;
  public final FlutterFirebaseCrashlyticsPlugin B;
  public final Map G;
  public final TaskCompletionSource H;

  public a(final FlutterFirebaseCrashlyticsPlugin flutterFirebaseCrashlyticsPlugin, final Map map, final TaskCompletionSource taskCompletionSource, final int n) {
    this.p = n;
    this.B = flutterFirebaseCrashlyticsPlugin;
    this.G = map;
    this.H = taskCompletionSource;
  }

  @Override
  public final void run() {
    switch (p) {
      case 0:
        final TaskCompletionSource source = H;
        FlutterFirebaseCrashlyticsPlugin.e(B, G, source);

        return;

      default:
        final TaskCompletionSource source2 = H;
        FlutterFirebaseCrashlyticsPlugin.i(B, G, source2);
    }
  }
}
