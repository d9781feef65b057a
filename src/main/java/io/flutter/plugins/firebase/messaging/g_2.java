/*
 * Holds only a completion source and passes it to static method n of the messaging plugin class
 * when p is 0, or to h for any other value.
 */
package io.flutter.plugins.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Runs one of the plugin's static tasks, selected by {@link #p}. */
public final class g_2 implements Runnable {
  public final int p;
  public final TaskCompletionSource B;

  public g_2(final int n, final TaskCompletionSource taskCompletionSource) {
    this.p = n;
    this.B = taskCompletionSource;
  }

  @Override
  public final void run() {
    switch (p) {
      case 0:
        FlutterFirebaseMessagingPlugin.n(B);

        return;

      default:
        FlutterFirebaseMessagingPlugin.h(B);
    }
  }
}
