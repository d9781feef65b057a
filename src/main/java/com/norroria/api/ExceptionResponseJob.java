/*
 * Passes a failure to a FlyCallback along with the exception given at construction, instead of
 * building a new one. The exception and the response map are handed to flyResponse as they are.
 * create carries all three captured values into a new instance, and invoke runs invokeSuspend on
 * that instance and returns its value.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ExceptionResponseJob extends Ea.i implements Function2 {
    public final FlyCallback callback;
    public final Exception exception;
    public final HashMap responseMap;

    public ExceptionResponseJob(FlyCallback flyCallback, Exception exception, HashMap hashMap, Ca.f continuation) {
        super(2, continuation);
        this.callback = flyCallback;
        this.exception = exception;
        this.responseMap = hashMap;
    }

    @Override
    public final Ca.f create(Object obj, Ca.f continuation) {
        Ca.f exceptionResponseJob = new ExceptionResponseJob(this.callback, this.exception, this.responseMap, continuation);
        return exceptionResponseJob;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Throws ClassCastException unless the arguments are a CoroutineScope and a Ca.f, in that
        // order.
        return ((ExceptionResponseJob) create((CoroutineScope) coroutineScope, (Ca.f) continuation)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Da.a coroutine_state = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(result);
        this.callback.flyResponse(false, this.exception, this.responseMap);
        return ya.A_2.a;
    }
}
