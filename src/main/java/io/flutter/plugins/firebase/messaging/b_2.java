/*
 * Holds four untyped objects and a long. When run, it casts the objects for one of two static
 * calls chosen by p, and the long B is passed last in both.
 */
package io.flutter.plugins.firebase.messaging;

import android.os.Handler;

import io.flutter.embedding.engine.FlutterShellArgs;
import io.flutter.embedding.engine.loader.FlutterLoader;

import us.zoom.proguard.RequestCallback;
import us.zoom.proguard.RequestHandler;

/** Runs either the background executor start-up or a request handler, selected by {@link #p}. */
public final class b_2 implements Runnable {
  public final int p;
  public final Object G;
  public final Object H;
  public final Object I;
  public final Object J;
  public final long B;

  /**
   * The argument order must fit p. For 0 it is executor, loader, Handler, shell args; otherwise it
   * is RequestHandler, two strings and a callback. A mismatch shows up as a ClassCastException
   * only when run executes.
   */
  public b_2(final Object o, final Object o2, final Object o3, final Object o4, final long l, final int n) {
    this.p = n;
    this.G = o;
    this.H = o2;
    this.I = o3;
    this.J = o4;
    this.B = l;
  }

  @Override
  public final void run() {
    switch (p) {
      case 0:
        FlutterFirebaseMessagingBackgroundExecutor.b((FlutterFirebaseMessagingBackgroundExecutor)G, (FlutterLoader)H, (Handler)I, (FlutterShellArgs)J, B);

        return;

      default:
        RequestHandler.handleRequest((RequestHandler)G, (String)H, (String)I, (RequestCallback)J, B);
    }
  }
}
