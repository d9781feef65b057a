/*
 * Packs the arguments for one of two deferred calls into a Runnable. Each constructor fixes p, so
 * the branch is decided by which constructor the caller uses. The three object fields and the long
 * are shared by both forms and are cast back in run.
 */
package io.flutter.plugins.firebase.messaging;

import io.flutter.embedding.engine.FlutterShellArgs;
import io.flutter.embedding.engine.loader.FlutterLoader;

import us.zoom.zphone.zpbx.ptt.CmmPttManager;

/** Runs either the background executor start-up or a PTT notification, selected by {@link #p}. */
public final class a implements Runnable {
  public final int p;
  public final Object G;
  public final Object H;
  public final Object I;
  public final long B;

  public a(final FlutterFirebaseMessagingBackgroundExecutor flutterFirebaseMessagingBackgroundExecutor, final FlutterLoader flutterLoader, final FlutterShellArgs flutterShellArgs, final long l) {
    this.p = 0;
    this.G = flutterFirebaseMessagingBackgroundExecutor;
    this.H = flutterLoader;
    this.I = flutterShellArgs;
    this.B = l;
  }

  /**
   * Stores s, s2 and s3 in G, H and I, so run calls pushNotify(l, s, s2, s3) with the long first.
   */
  public a(final String s, final String s2, final long l, final String s3) {
    this.p = 1;
    this.G = s;
    this.H = s2;
    this.B = l;
    this.I = s3;
  }

  @Override
  public final void run() {
    switch (p) {
      default:
        FlutterFirebaseMessagingBackgroundExecutor.a((FlutterFirebaseMessagingBackgroundExecutor)G, (FlutterLoader)H, (FlutterShellArgs)I, B);

        return;

      case 1:
        CmmPttManager.pushNotify(B, (String)G, (String)H, (String)I);
    }
  }
}
