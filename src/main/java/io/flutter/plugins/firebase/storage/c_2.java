/*
 * Routes incoming BasicMessageChannel messages to one of nineteen static dispatch methods on
 * FirebaseStorageHostApi, chosen by an integer fixed when the handler is created. Each instance
 * therefore serves a single message kind, so handling several kinds takes one instance per
 * selector value. The message object and reply are passed through untouched, so decoding the
 * message and answering through the reply both happen inside the chosen static method, not here.
 */
package io.flutter.plugins.firebase.storage;

import io.flutter.plugin.common.BasicMessageChannel;

public final class c_2 implements BasicMessageChannel.MessageHandler {
    /**
     * Selector from 0 to 17 names a specific branch; any other value uses the default branch.
     */
    public final int p;
    /**
     * Host API implementation handed to every dispatch call as its first argument.
     */
    public final GeneratedAndroidFirebaseStorage.FirebaseStorageHostApi B;

    public c_2(GeneratedAndroidFirebaseStorage.FirebaseStorageHostApi firebaseStorageHostApi, int i) {
        this.p = i;
        this.B = firebaseStorageHostApi;
    }

    @Override // io.flutter.plugin.common.BasicMessageChannel.MessageHandler
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        // For example, a handler built with 5 calls k, while one built with 18 or -1 calls n. The
        // numbers follow no pattern in the method names, so changing a case silently reroutes that
        // message kind.
        switch (this.p) {
            case 0:
                GeneratedAndroidFirebaseStorage.FirebaseStorageHostApi.m(this.B, obj, reply);
                return;
            case 1:
                GeneratedAndroidFirebaseStorage.FirebaseStorageHostApi.a(this.B, obj, reply);
                return;
            case 2:
                GeneratedAndroidFirebaseStorage.FirebaseStorageHostApi.q(this.B, obj, reply);
                return;
            case 3:
                GeneratedAndroidFirebaseStorage.FirebaseStorageHostApi.i(this.B, obj, reply);
                return;
            case 4:
                GeneratedAndroidFirebaseStorage.FirebaseStorageHostApi.g(this.B, obj, reply);
                return;
            case 5:
                GeneratedAndroidFirebaseStorage.FirebaseStorageHostApi.k(this.B, obj, reply);
                return;
            case 6:
                GeneratedAndroidFirebaseStorage.FirebaseStorageHostApi.f(this.B, obj, reply);
                return;
            case 7:
                GeneratedAndroidFirebaseStorage.FirebaseStorageHostApi.b(this.B, obj, reply);
                return;
            case 8:
                GeneratedAndroidFirebaseStorage.FirebaseStorageHostApi.j(this.B, obj, reply);
                return;
            case 9:
                GeneratedAndroidFirebaseStorage.FirebaseStorageHostApi.r(this.B, obj, reply);
                return;
            case 10:
                GeneratedAndroidFirebaseStorage.FirebaseStorageHostApi.d(this.B, obj, reply);
                return;
            case 11:
                GeneratedAndroidFirebaseStorage.FirebaseStorageHostApi.c(this.B, obj, reply);
                return;
            case 12:
                GeneratedAndroidFirebaseStorage.FirebaseStorageHostApi.h(this.B, obj, reply);
                return;
            case 13:
                GeneratedAndroidFirebaseStorage.FirebaseStorageHostApi.p(this.B, obj, reply);
                return;
            case 14:
                GeneratedAndroidFirebaseStorage.FirebaseStorageHostApi.o(this.B, obj, reply);
                return;
            case 15:
                GeneratedAndroidFirebaseStorage.FirebaseStorageHostApi.s(this.B, obj, reply);
                return;
            case 16:
                GeneratedAndroidFirebaseStorage.FirebaseStorageHostApi.e(this.B, obj, reply);
                return;
            case 17:
                GeneratedAndroidFirebaseStorage.FirebaseStorageHostApi.l(this.B, obj, reply);
                return;
            default:
                GeneratedAndroidFirebaseStorage.FirebaseStorageHostApi.n(this.B, obj, reply);
                return;
        }
    }
}
