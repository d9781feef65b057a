package com.norroria.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Runs action once per run; its return value is dropped, and anything it throws escapes
 * invokeSuspend.
 */
public final class FunctionInvokeJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final Function0 action;

    public FunctionInvokeJob(Function0 function0, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.action = function0;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The copy shares the same action, so each run invokes the same function.
        kotlin.coroutines.Continuation functionInvokeJob = new FunctionInvokeJob(this.action, continuation);
        return functionInvokeJob;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FunctionInvokeJob) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_state = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        this.action.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
