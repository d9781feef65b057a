package com.norroria.api;

import com.norroria.flycommons.FlyCallback;
import com.norroria.flycommons.exception.FlyException;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

/**
 * Reports a failure to the callback with the given message and response map.
 */
public final class FailureResponseJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {

    public final FlyCallback callback;

    public final String message;

    public final HashMap responseMap;

    public FailureResponseJob(FlyCallback callback, String message, HashMap responseMap, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.callback = callback;
        this.message = message;
        this.responseMap = responseMap;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FailureResponseJob) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new FailureResponseJob(callback, message, responseMap, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        // The flag is always false and the exception always carries code 801. responseMap is
        // passed by reference, null included.
        callback.flyResponse(false, new FlyException(message, 801), responseMap);
        return kotlin.Unit.INSTANCE;
    }
}
