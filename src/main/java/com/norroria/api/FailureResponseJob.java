/*
 * Delivers a failed response to a FlyCallback from inside a job object. invoke builds a fresh copy
 * that holds the same callback, message and map, and invokeSuspend makes the single callback call.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;
import com.norroria.flycommons.exception.FlyException;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

public final class FailureResponseJob extends Ea.i implements Function2 {

    public final FlyCallback callback;

    public final String message;

    public final HashMap responseMap;

    public FailureResponseJob(FlyCallback callback, String message, HashMap responseMap, Ca.f completion) {
        super(2, completion);
        this.callback = callback;
        this.message = message;
        this.responseMap = responseMap;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FailureResponseJob) create(p1, (Ca.f) p2)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Ca.f create(Object value, Ca.f completion) {
        return new FailureResponseJob(callback, message, responseMap, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Da.a coroutineSuspended = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i($result);
        // Every failure sent from here carries the fixed code 801 next to the caller's message,
        // and the caller's map object is passed on as it is, null included.
        callback.flyResponse(false, new FlyException(message, 801), responseMap);
        return ya.A_2.a;
    }
}
