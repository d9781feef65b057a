/*
 * Implements a Flutter basic message channel handler that holds one host API object and a fixed
 * code p. Each incoming message and its reply are passed, together with that object, to one of 23
 * static helpers on the host API interface. One handler instance is needed per code, since p never
 * changes after construction. The handler itself neither reads the message nor answers the reply.
 */
package io.flutter.plugins.firebase.firestore;

import io.flutter.plugin.common.BasicMessageChannel;

/** Forwards a channel message to one of the host API handlers, selected by {@link #p}. */
public final class c_2 implements BasicMessageChannel.MessageHandler {
  /**
   * Values 0 through 21 each map to their own helper, for example 5 to n and 13 to b. The value
   * 22, or any value outside that range including negative ones, reaches q.
   */
  public final int p;
  public final GeneratedAndroidFirebaseFirestore.FirebaseFirestoreHostApi B;

  public c_2(final GeneratedAndroidFirebaseFirestore.FirebaseFirestoreHostApi firebaseFirestoreHostApi, final int n) {
    this.p = n;
    this.B = firebaseFirestoreHostApi;
  }

  @Override
  public final void onMessage(final Object o, final BasicMessageChannel.Reply reply) {
    switch (p) {
      case 0:
        GeneratedAndroidFirebaseFirestore.FirebaseFirestoreHostApi.l(B, o, reply);

        return;

      case 1:
        GeneratedAndroidFirebaseFirestore.FirebaseFirestoreHostApi.o(B, o, reply);

        return;

      case 2:
        GeneratedAndroidFirebaseFirestore.FirebaseFirestoreHostApi.w(B, o, reply);

        return;

      case 3:
        GeneratedAndroidFirebaseFirestore.FirebaseFirestoreHostApi.u(B, o, reply);

        return;

      case 4:
        GeneratedAndroidFirebaseFirestore.FirebaseFirestoreHostApi.g(B, o, reply);

        return;

      case 5:
        GeneratedAndroidFirebaseFirestore.FirebaseFirestoreHostApi.n(B, o, reply);

        return;

      case 6:
        GeneratedAndroidFirebaseFirestore.FirebaseFirestoreHostApi.i(B, o, reply);

        return;

      case 7:
        GeneratedAndroidFirebaseFirestore.FirebaseFirestoreHostApi.k(B, o, reply);

        return;

      case 8:
        GeneratedAndroidFirebaseFirestore.FirebaseFirestoreHostApi.h(B, o, reply);

        return;

      case 9:
        GeneratedAndroidFirebaseFirestore.FirebaseFirestoreHostApi.v(B, o, reply);

        return;

      case 10:
        GeneratedAndroidFirebaseFirestore.FirebaseFirestoreHostApi.p(B, o, reply);

        return;

      case 11:
        GeneratedAndroidFirebaseFirestore.FirebaseFirestoreHostApi.r(B, o, reply);

        return;

      case 12:
        GeneratedAndroidFirebaseFirestore.FirebaseFirestoreHostApi.s(B, o, reply);

        return;

      case 13:
        GeneratedAndroidFirebaseFirestore.FirebaseFirestoreHostApi.b(B, o, reply);

        return;

      case 14:
        GeneratedAndroidFirebaseFirestore.FirebaseFirestoreHostApi.f(B, o, reply);

        return;

      case 15:
        GeneratedAndroidFirebaseFirestore.FirebaseFirestoreHostApi.c(B, o, reply);

        return;

      case 16:
        GeneratedAndroidFirebaseFirestore.FirebaseFirestoreHostApi.m(B, o, reply);

        return;

      case 17:
        GeneratedAndroidFirebaseFirestore.FirebaseFirestoreHostApi.d(B, o, reply);

        return;

      case 18:
        GeneratedAndroidFirebaseFirestore.FirebaseFirestoreHostApi.a(B, o, reply);

        return;

      case 19:
        GeneratedAndroidFirebaseFirestore.FirebaseFirestoreHostApi.e(B, o, reply);

        return;

      case 20:
        GeneratedAndroidFirebaseFirestore.FirebaseFirestoreHostApi.t(B, o, reply);

        return;

      case 21:
        GeneratedAndroidFirebaseFirestore.FirebaseFirestoreHostApi.j(B, o, reply);

        return;

      // Takes every code not listed above, so a new helper needs its own case before this label
      // rather than the default.
      default:
        GeneratedAndroidFirebaseFirestore.FirebaseFirestoreHostApi.q(B, o, reply);
    }
  }
}
