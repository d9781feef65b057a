package com.norroria.api;

import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Reports success to the callback with a null error and the same params map it was built with.
 */
public final class SuccessResponseCoroutine extends Ea.i implements Function2 {

    public final FlyCallback callback;

    public final HashMap params;

    public SuccessResponseCoroutine(FlyCallback callback, HashMap params, Ca.f continuation) {
        super(2, continuation);
        this.callback = callback;
        this.params = params;
    }

    public final Ca.f create(Object obj, Ca.f continuation) {
        // Each run gets a new instance holding the same callback and params, so the map is shared,
        // not copied.
        return new SuccessResponseCoroutine(this.callback, this.params, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((SuccessResponseCoroutine) create((CoroutineScope) obj, (Ca.f) obj2)).invokeSuspend(ya.A_2.a);
    }

    public final Object invokeSuspend(Object obj) {
        Da.a coroutineState = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(obj);
        this.callback.flyResponse(true, null, this.params);
        return ya.A_2.a;
    }
}
