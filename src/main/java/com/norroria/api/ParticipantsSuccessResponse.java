package com.norroria.api;

import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Reports success: flyResponse gets true, no error, and the map unchanged. DeliveredStatusesFetch
 * fills the map before queuing this job.
 */
public final class ParticipantsSuccessResponse extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final FlyCallback callback;
    public final HashMap responseMap;

    public ParticipantsSuccessResponse(FlyCallback flyCallback, HashMap hashMap, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = flyCallback;
        this.responseMap = hashMap;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        kotlin.coroutines.Continuation participantsSuccessResponse = new ParticipantsSuccessResponse(this.callback, this.responseMap, continuation);
        return participantsSuccessResponse;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The first argument must be a CoroutineScope; anything else fails the cast with
        // ClassCastException.
        return ((ParticipantsSuccessResponse) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_state = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        this.callback.flyResponse(true, null, this.responseMap);
        return kotlin.Unit.INSTANCE;
    }
}
