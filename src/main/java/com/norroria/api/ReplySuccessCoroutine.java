/*
 * Coroutine body that answers a FlyCallback with success: true, a null error and the captured
 * params map. create copies the callback and the map reference into each new instance, so the
 * callback receives the caller's own map.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ReplySuccessCoroutine extends Ea.i implements Function2 {

    public final FlyCallback callback;

    public final HashMap params;

    public ReplySuccessCoroutine(FlyCallback callback, HashMap params, Ca.f continuation) {
        super(2, continuation);
        this.callback = callback;
        this.params = params;
    }

    public final Ca.f create(Object obj, Ca.f continuation) {
        return new ReplySuccessCoroutine(this.callback, this.params, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ReplySuccessCoroutine) create((CoroutineScope) obj, (Ca.f) obj2)).invokeSuspend(ya.A_2.a);
    }

    public final Object invokeSuspend(Object obj) {
        Da.a coroutineState = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(obj);
        // The error argument is always null on this path, so callers can rely on the first flag
        // alone.
        this.callback.flyResponse(true, null, this.params);
        return ya.A_2.a;
    }
}
