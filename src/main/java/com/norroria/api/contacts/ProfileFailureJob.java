package com.norroria.api.contacts;

import com.norroria.flycommons.FlyCallback;
import com.norroria.flycommons.exception.FlyException;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

/**
 * Reports a failed profile request to the callback.
 */
public final class ProfileFailureJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {

    public final FlyCallback callback;

    public final String message;

    public final HashMap responseMap;

    public ProfileFailureJob(FlyCallback callback, String message, HashMap responseMap, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.callback = callback;
        this.message = message;
        this.responseMap = responseMap;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ProfileFailureJob) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ProfileFailureJob(callback, message, responseMap, completion);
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
