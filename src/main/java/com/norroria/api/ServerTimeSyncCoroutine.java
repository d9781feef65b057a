/*
 * Starts a server time request, first storing the current local time in milliseconds under
 * time_offset_request_start in shared preferences. The timestamp is written before getServerTime
 * is called, so it is already stored when the request is sent. It is kept as a decimal string.
 */
package com.norroria.api;

import com.norroria.flycommons.SharedPreferenceManager;
import com.norroria.xmpp.FlyXMPP;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ServerTimeSyncCoroutine extends Ea.i implements Function2 {
    public ServerTimeSyncCoroutine(Ca.f continuation) {
        super(2, continuation);
    }

    @Override
    public final Ca.f create(Object obj, Ca.f continuation) {
        return new ServerTimeSyncCoroutine(continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Ca.f continuation = (Ca.f) obj2;
        return new ServerTimeSyncCoroutine(continuation).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final Da.a coroutineState = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(obj);
        // Example: a clock reading of 12345 ms is stored as the string "12345".
        SharedPreferenceManager.instance.storeString("time_offset_request_start", String.valueOf(System.currentTimeMillis()));
        FlyXMPP.getXMPPController().getServerTime();
        return ya.A_2.a;
    }
}
