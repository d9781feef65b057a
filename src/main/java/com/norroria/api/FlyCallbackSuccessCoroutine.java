/*
 * Signals success to a FlyCallback from a coroutine body, handing it true, a null error and the
 * captured parameter map, then returns ya.A_2.a.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FlyCallbackSuccessCoroutine extends Ea.i implements Function2 {
    public final FlyCallback $callback;
    public final HashMap $params;

    public FlyCallbackSuccessCoroutine(FlyCallback flyCallback, HashMap hashMap, Ca.f continuation) {
        super(2, continuation);
        this.$callback = flyCallback;
        this.$params = hashMap;
    }

    @Override
    public final Ca.f create(Object obj, Ca.f continuation) {
        return new FlyCallbackSuccessCoroutine(this.$callback, this.$params, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Ca.f continuation = (Ca.f) obj2;
        // Builds a fresh instance directly rather than through create, binding the continuation.
        // The scope argument is cast but not passed on.
        return new FlyCallbackSuccessCoroutine(this.$callback, this.$params, continuation).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final Da.a coroutineState = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(obj);
        // Invoked once per run, in the coroutine's current context, with the same map object that
        // was captured at construction.
        this.$callback.flyResponse(true, null, this.$params);
        return ya.A_2.a;
    }
}
