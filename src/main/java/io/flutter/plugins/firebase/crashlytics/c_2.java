/*
 * Holds a plugin instance and a completion source. When run, it passes both to static method g of
 * the plugin class if p is 0, or to j otherwise.
 */
package io.flutter.plugins.firebase.crashlytics;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Runs one of the plugin's tasks, selected by {@link #p}. */
public final class c_2 implements Runnable {
  public final int p;
  public final FlutterFirebaseCrashlyticsPlugin B;
  public final TaskCompletionSource G;

  public c_2(final FlutterFirebaseCrashlyticsPlugin flutterFirebaseCrashlyticsPlugin, final TaskCompletionSource taskCompletionSource, final int n) {
    this.p = n;
    this.B = flutterFirebaseCrashlyticsPlugin;
    this.G = taskCompletionSource;
  }

  @Override
  public final void run() {
    final int p = this.p;

    if (p == 0) {
      final TaskCompletionSource source = G;
      FlutterFirebaseCrashlyticsPlugin.g(B, source);
    }

    else {
      // Any nonzero p, negative values included, takes this branch.
      final TaskCompletionSource source2 = G;
      FlutterFirebaseCrashlyticsPlugin.j(B, source2);
    }
  }
}
