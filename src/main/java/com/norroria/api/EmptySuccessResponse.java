package com.norroria.api;

import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Reports success: flyResponse gets true, a null error and responseMap as given.
 */
public final class EmptySuccessResponse extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final FlyCallback callback;
    public final HashMap responseMap;

    public EmptySuccessResponse(FlyCallback flyCallback, HashMap hashMap, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = flyCallback;
        this.responseMap = hashMap;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        kotlin.coroutines.Continuation emptySuccessResponse = new EmptySuccessResponse(this.callback, this.responseMap, continuation);
        return emptySuccessResponse;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // create makes a fresh copy with the same callback and map; the first argument must be a
        // CoroutineScope.
        return ((EmptySuccessResponse) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_state = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        this.callback.flyResponse(true, null, this.responseMap);
        return kotlin.Unit.INSTANCE;
    }
}
