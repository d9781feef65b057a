/*
 * Stores a messaging plugin instance and a completion source. When run, it hands both to one of
 * four static methods of the plugin class chosen by p.
 */
package io.flutter.plugins.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Runs one of the plugin's tasks, selected by {@link #p}. */
public final class h implements Runnable {
  /**
   * 0 selects g, 1 selects q and 2 selects the method p; 3 or any other value reaches i.
   */
  public final int p;
  public final FlutterFirebaseMessagingPlugin B;
  public final TaskCompletionSource G;

  public h(final FlutterFirebaseMessagingPlugin flutterFirebaseMessagingPlugin, final TaskCompletionSource taskCompletionSource, final int n) {
    this.p = n;
    this.B = flutterFirebaseMessagingPlugin;
    this.G = taskCompletionSource;
  }

  @Override
  public final void run() {
    switch (p) {
      case 0:
        final TaskCompletionSource source = G;
        FlutterFirebaseMessagingPlugin.g(B, source);

        return;

      case 1:
        final TaskCompletionSource source2 = G;
        FlutterFirebaseMessagingPlugin.q(B, source2);

        return;

      case 2:
        final TaskCompletionSource source3 = G;
        FlutterFirebaseMessagingPlugin.p(B, source3);

        return;

      default:
        final TaskCompletionSource source4 = G;
        FlutterFirebaseMessagingPlugin.i(B, source4);
    }
  }
}
