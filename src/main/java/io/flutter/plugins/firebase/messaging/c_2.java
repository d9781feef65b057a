/*
 * Holds two untyped objects and casts them, when run, for one of two static calls. For p 0, an
 * Intent and a CountDownLatch go to the background service class; otherwise, an Importance and a
 * completion source go to the plugin's j.
 */
package io.flutter.plugins.firebase.messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CountDownLatch;

import notification.Importance;

/** Runs either a background service task or a plugin task, selected by {@link #p}. */
public final class c_2 implements Runnable {
  public final int p;
  public final Object B;
  public final Object G;

  public c_2(final int n, final Object o, final Object o2) {
    this.p = n;
    this.B = o;
    this.G = o2;
  }

  @Override
  public final void run() {
    switch (p) {
      case 0:
        FlutterFirebaseMessagingBackgroundService.a((Intent)B, (CountDownLatch)G);

        return;

      default:
        FlutterFirebaseMessagingPlugin.j((Importance)B, (TaskCompletionSource)G);
    }
  }
}
