/*
 * Delivers a success to a FlyCallback from a coroutine by calling it with true, a null exception
 * and the response map. invoke builds a fresh instance through create and runs invokeSuspend once
 * with Unit, so the callback fires once per invocation.
 */
package com.norroria.api.contacts;

import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SuccessResponseCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final FlyCallback callback;
    public final HashMap<String, Object> responseMap;

    public SuccessResponseCoroutine(FlyCallback callback, HashMap<String, Object> responseMap, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.responseMap = responseMap;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A new instance carries the same callback and map; the value argument is ignored.
        return new SuccessResponseCoroutine(callback, responseMap, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        return ((SuccessResponseCoroutine) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons artCoroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed Result, which skips the callback entirely.
        kotlin.ResultKt.throwOnFailure(o);
        callback.flyResponse(true, null, responseMap);
        return Unit.INSTANCE;
    }
}
