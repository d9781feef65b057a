/*
 * Wraps one call to a FlyCallback as a Kotlin two-argument function: invoking it builds a fresh
 * instance with the same callback and response map for the given continuation and runs it at once,
 * passing true, null and the stored map to callback.flyResponse.
 */
package com.norroria.utils;

import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

/**
 * @suppress
 */
public final class FlyResponseCoroutine extends Ea.i implements Function2 {

    public final FlyCallback callback;
    public final HashMap responseMap;


    public FlyResponseCoroutine(FlyCallback callback, HashMap responseMap, Ca.f continuation) {
        super(2, continuation);
        this.callback = callback;
        this.responseMap = responseMap;

    }

    @Override
    public final Ca.f create(Object object2, Ca.f continuation2) {
        // Copies the callback and map into a new instance bound to the new continuation.
        return new FlyResponseCoroutine(
                callback, responseMap,
                continuation2);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Ca.f continuation2 = (Ca.f) object2;
        return new FlyResponseCoroutine(callback, responseMap, continuation2).
                invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(object);

        callback.flyResponse(true, null, responseMap);
        return ya.A_2.a;
    }
}
