/*
 * Stores an argument map and a completion source. When run, it passes both unchanged to one of
 * four static methods of the messaging plugin class chosen by p.
 */
package io.flutter.plugins.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;

/** Runs one of the plugin's static map-based tasks, selected by {@link #p}. */
public final class d_2 implements Runnable {
  /**
   * 0 selects d, 1 selects l and 2 selects b. Every other value reaches a, because the default
   * label matches whatever no case names, wherever it is written.
   */
  public final int p;
  public final Map B;
  public final TaskCompletionSource G;

  public d_2(final Map map, final TaskCompletionSource taskCompletionSource, final int n) {
    this.p = n;
    this.B = map;
    this.G = taskCompletionSource;
  }

  @Override
  public final void run() {
    switch (p) {
      default:
        final TaskCompletionSource source = G;
        FlutterFirebaseMessagingPlugin.a(B, source);

        return;

      case 2:
        final TaskCompletionSource source2 = G;
        FlutterFirebaseMessagingPlugin.b(B, source2);

        return;

      case 1:
        final TaskCompletionSource source3 = G;
        FlutterFirebaseMessagingPlugin.l(B, source3);

        return;

      case 0:
        final TaskCompletionSource source4 = G;
        FlutterFirebaseMessagingPlugin.d(B, source4);
    }
  }
}
