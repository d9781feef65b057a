/*
 * Coroutine body that passes true, a null error and the captured params map to a FlyCallback.
 * create copies the callback and map reference into each new instance, and invoke runs that
 * instance immediately, so the callback receives whatever the map holds at that moment.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SuccessWithParamsCoroutine extends Ea.i implements Function2 {

    public final FlyCallback callback;

    public final HashMap params;

    public SuccessWithParamsCoroutine(FlyCallback callback, HashMap params, Ca.f continuation) {
        super(2, continuation);
        this.callback = callback;
        this.params = params;
    }

    public final Ca.f create(Object obj, Ca.f continuation) {
        return new SuccessWithParamsCoroutine(this.callback, this.params, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((SuccessWithParamsCoroutine) create((CoroutineScope) obj, (Ca.f) obj2)).invokeSuspend(ya.A_2.a);
    }

    public final Object invokeSuspend(Object obj) {
        Da.a coroutineState = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(obj);
        // The map is not copied here, so the callback and the caller share the same object.
        this.callback.flyResponse(true, null, this.params);
        return ya.A_2.a;
    }
}
