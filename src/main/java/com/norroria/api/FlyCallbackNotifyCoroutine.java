/*
 * Reports success to a FlyCallback from inside a coroutine, passing true, no error and the
 * captured parameter map. invoke goes through create to get a fresh instance for the given
 * continuation. It then runs invokeSuspend, which makes the single callback call and returns
 * ya.A_2.a.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FlyCallbackNotifyCoroutine extends Ea.i implements Function2 {
    public final FlyCallback $callback;
    /**
     * Handed to the callback as the same object that was captured, so the callback sees any
     * changes made to it before the body runs.
     */
    public final HashMap $params;

    public FlyCallbackNotifyCoroutine(FlyCallback flyCallback, HashMap hashMap, Ca.f continuation) {
        super(2, continuation);
        this.$callback = flyCallback;
        this.$params = hashMap;
    }

    @Override
    public final Ca.f create(Object obj, Ca.f continuation) {
        return new FlyCallbackNotifyCoroutine(this.$callback, this.$params, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FlyCallbackNotifyCoroutine) create((CoroutineScope) obj, (Ca.f) obj2)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final Da.a coroutineState = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(obj);
        this.$callback.flyResponse(true, null, this.$params);
        return ya.A_2.a;
    }
}
