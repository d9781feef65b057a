/*
 * Forwards each value this androidx Observer receives, together with the plugin instance, to a
 * static method of the messaging plugin class chosen by p.
 */
package io.flutter.plugins.firebase.messaging;

import androidx.lifecycle.Observer;

import com.google.firebase.messaging.RemoteMessage;

/** Observes either remote messages or token strings, selected by {@link #p}. */
public final class i implements Observer {
  public final int p;
  public final FlutterFirebaseMessagingPlugin B;

  public i(final FlutterFirebaseMessagingPlugin flutterFirebaseMessagingPlugin, final int n) {
    this.p = n;
    this.B = flutterFirebaseMessagingPlugin;
  }

  @Override
  public final void onChanged(final Object o) {
    switch (p) {
      case 0:
        FlutterFirebaseMessagingPlugin.c(B, (RemoteMessage)o);

        return;

      default:
        FlutterFirebaseMessagingPlugin.f(B, (String)o);
    }
  }
}
