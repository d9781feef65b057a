/*
 * Holds two untyped objects whose meaning depends on p. When run, it casts them to the types its
 * branch needs and passes them to a static method.
 */
package io.flutter.plugins.firebase.firebaseremoteconfig;

import com.google.android.gms.tasks.TaskCompletionSource;

import io.flutter.plugin.common.EventChannel;

import java.util.ArrayList;

/** Runs one of two remote config tasks, selected by {@link #p}. */
public final class a implements Runnable {
  public final int p;
  /**
   * Because the fields are Object, a caller whose arguments do not fit p gets a ClassCastException
   * only when run executes, not at construction.
   */
  public final Object B;
  public final Object G;

  public a(final int n, final Object o, final Object o2) {
    this.p = n;
    this.B = o;
    this.G = o2;
  }

  @Override
  public final void run() {
    switch (p) {
        // This label is written first, yet it matches only values other than 0; here B is the
        // plugin and G the completion source.
        default:
            final TaskCompletionSource taskCompletionSource =
                    (TaskCompletionSource) G;
            FirebaseRemoteConfigPlugin.c((FirebaseRemoteConfigPlugin)B, taskCompletionSource);
            return;
        case 0:
            final ArrayList list = (ArrayList)this.G;
            FirebaseRemoteConfigPlugin$1.a((EventChannel.EventSink)this.B, list);
    }
  }
}
