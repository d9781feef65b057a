package com.norroria.utils;

import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

/**
 * @suppress
 */
public final class FlyResponseCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {

    public final FlyCallback callback;
    public final HashMap responseMap;


    public FlyResponseCoroutine(FlyCallback callback, HashMap responseMap, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.responseMap = responseMap;

    }

    /**
     * Builds a new instance holding the same callback and map around the object passed in.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object object2, kotlin.coroutines.Continuation continuation2) {
        return new FlyResponseCoroutine(
                callback, responseMap,
                continuation2);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        kotlin.coroutines.Continuation continuation2 = (kotlin.coroutines.Continuation) object2;
        // A new instance is built on every call rather than reusing this one, and its body runs at
        // once.
        return new FlyResponseCoroutine(callback, responseMap, continuation2).
                invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        kotlin.ResultKt.throwOnFailure(object);

        // Always reports success, with a null second argument and the map given at construction;
        // this path never reports a failure.
        callback.flyResponse(true, null, responseMap);
        return kotlin.Unit.INSTANCE;
    }
}
