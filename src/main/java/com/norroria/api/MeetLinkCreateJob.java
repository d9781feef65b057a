package com.norroria.api;

import com.norroria.api.network.FlyNetwork;
import com.norroria.flycommons.FlyCallback;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Hands the callback to FlyNetwork.createMeetLink; this job never calls it, so the result comes
 * only from that call.
 */
public final class MeetLinkCreateJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final FlyCallback callback;

    public MeetLinkCreateJob(FlyCallback flyCallback, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = flyCallback;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        kotlin.coroutines.Continuation meetLinkCreateJob = new MeetLinkCreateJob(this.callback, continuation);
        return meetLinkCreateJob;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The first argument must be a CoroutineScope; anything else fails the cast.
        return ((MeetLinkCreateJob) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_state = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        FlyNetwork.createMeetLink(this.callback);
        return kotlin.Unit.INSTANCE;
    }
}
