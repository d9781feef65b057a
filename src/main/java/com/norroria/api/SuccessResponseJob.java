/*
 * Delivers a success result from inside a job object. invoke runs a fresh copy made by create,
 * which carries the same callback and map and ignores its first argument.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

/**
 * Delivers a successful {@link FlyCallback} response with the given map.
 */
public final class SuccessResponseJob extends Ea.i implements Function2 {

    public final FlyCallback callback;

    public final HashMap responseMap;

    public SuccessResponseJob(FlyCallback callback, HashMap responseMap, Ca.f completion) {
        super(2, completion);
        this.callback = callback;
        this.responseMap = responseMap;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SuccessResponseJob) create(p1, (Ca.f) p2)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Ca.f create(Object value, Ca.f completion) {
        return new SuccessResponseJob(callback, responseMap, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Da.a coroutineSuspended = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i($result);
        // The map is forwarded as the same object the constructor received, so later changes by
        // its owner are visible to the callback, and null stays null.
        callback.flyResponse(true, null, responseMap);
        return ya.A_2.a;
    }
}
