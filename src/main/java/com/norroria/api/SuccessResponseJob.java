package com.norroria.api;

import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

/**
 * Delivers a successful {@link FlyCallback} response with the given map.
 */
public final class SuccessResponseJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {

    public final FlyCallback callback;

    public final HashMap responseMap;

    public SuccessResponseJob(FlyCallback callback, HashMap responseMap, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.callback = callback;
        this.responseMap = responseMap;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SuccessResponseJob) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // create copies both fields, so every copy hands out the same responseMap instance.
        return new SuccessResponseJob(callback, responseMap, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        // Always reports success with a null error. responseMap goes through as given, including
        // null.
        callback.flyResponse(true, null, responseMap);
        return kotlin.Unit.INSTANCE;
    }
}
