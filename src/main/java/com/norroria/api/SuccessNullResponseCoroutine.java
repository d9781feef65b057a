/*
 * Coroutine body that reports success to a FlyCallback by calling flyResponse with true, a null
 * error and the captured params map. Each invoke builds a new instance through create that holds
 * the same callback and map reference, and then runs its body at once.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SuccessNullResponseCoroutine extends Ea.i implements Function2 {

    public final FlyCallback callback;

    public final HashMap params;

    public SuccessNullResponseCoroutine(FlyCallback callback, HashMap params, Ca.f continuation) {
        super(2, continuation);
        this.callback = callback;
        this.params = params;
    }

    public final Ca.f create(Object obj, Ca.f continuation) {
        return new SuccessNullResponseCoroutine(this.callback, this.params, continuation);
    }

    /**
     * The cast requires a CoroutineScope as the first argument, even though create does not use
     * it.
     */
    public final Object invoke(Object obj, Object obj2) {
        return ((SuccessNullResponseCoroutine) create((CoroutineScope) obj, (Ca.f) obj2)).invokeSuspend(ya.A_2.a);
    }

    public final Object invokeSuspend(Object obj) {
        Da.a coroutineState = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(obj);
        this.callback.flyResponse(true, null, this.params);
        return ya.A_2.a;
    }
}
