package com.norroria.api;

import com.norroria.flycommons.ErrorType;
import com.norroria.flycommons.FlyCallback;
import com.norroria.flycommons.FlyUtils;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Reports failure with the exception FlyUtils builds for ErrorType.NO_CONVERSATION; unlike
 * ErrorResponseJob, the caller supplies no message.
 */
public final class NoConversationErrorJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final FlyCallback callback;
    public final HashMap responseMap;

    public NoConversationErrorJob(FlyCallback flyCallback, HashMap hashMap, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = flyCallback;
        this.responseMap = hashMap;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        kotlin.coroutines.Continuation noConversationErrorJob = new NoConversationErrorJob(this.callback, this.responseMap, continuation);
        return noConversationErrorJob;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((NoConversationErrorJob) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_state = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // responseMap is passed as given, so any data already in it reaches the callback.
        this.callback.flyResponse(false, FlyUtils.flyErrorException(ErrorType.NO_CONVERSATION), this.responseMap);
        return kotlin.Unit.INSTANCE;
    }
}
