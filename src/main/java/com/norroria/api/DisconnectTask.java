package com.norroria.api;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body with no captured state. Running it calls ChatManager.disconnect.
 */
public final class DisconnectTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {


    public DisconnectTask(kotlin.coroutines.Continuation completion) {
        super(2, completion);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion){
        // Nothing is captured, so create only needs the completion.
        return new DisconnectTask(completion);
    }

    @Override
    public final Object invoke( Object scope,  Object completion) {
        return ((DisconnectTask)this.create((CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        ChatManager.disconnect();
        return kotlin.Unit.INSTANCE;
    }
}
