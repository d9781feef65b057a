/*
 * Coroutine body that tears down the XMPP session. It logs the request, disconnects only while a
 * connection is up, and then clears the connection on both branches. invoke builds a fresh
 * instance through create and runs its body at once. The body has no suspension point, so it
 * finishes in a single pass.
 */
package com.norroria.api;

import com.norroria.flycall.webrtc.CallLogger;
import com.norroria.flycommons.SharedPreferenceManager;
import com.norroria.xmpp.FlyXMPP;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DisconnectXmppCoroutine extends Ea.i implements Function2 {

    public DisconnectXmppCoroutine(Ca.f continuation) {
        super(2, continuation);
    }

    public final Ca.f create(Object obj, Ca.f continuation) {
        return new DisconnectXmppCoroutine(continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((DisconnectXmppCoroutine) create((CoroutineScope) obj, (Ca.f) obj2)).invokeSuspend(ya.A_2.a);
    }

    public final Object invokeSuspend(Object obj) {
        Da.a coroutineState = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(obj);
        CallLogger.speedTestLog("#XMPP", "serviceScope ChatConnectionManager.disconnect() --->", Boolean.FALSE);
        if (FlyXMPP.isConnected()) {
            FlyXMPP.disconnect();
            SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.instance;
            // Copies the current "resource" value to "resource_old", and only after a live
            // connection was dropped, so the stored value belongs to the session that just ended.
            sharedPreferenceManager.storeString("resource_old", sharedPreferenceManager.getString("resource"));
        }
        // Sits outside the if, so it runs whether or not isConnected was true.
        FlyXMPP.clearConnection();
        return ya.A_2.a;
    }
}
