/*
 * Runs a captured Function0 once for each invoke. create copies the action into a new instance,
 * and invokeSuspend calls the action and returns ya.A_2.a.
 */
package com.norroria.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FunctionInvokeJob extends Ea.i implements Function2 {
    public final Function0 action;

    public FunctionInvokeJob(Function0 function0, Ca.f continuation) {
        super(2, continuation);
        this.action = function0;
    }

    @Override
    public final Ca.f create(Object obj, Ca.f continuation) {
        Ca.f functionInvokeJob = new FunctionInvokeJob(this.action, continuation);
        return functionInvokeJob;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FunctionInvokeJob) create((CoroutineScope) coroutineScope, (Ca.f) continuation)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Da.a coroutine_state = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(result);
        // The action's return value is ignored. Anything the action throws escapes invokeSuspend,
        // so the job finishes without returning.
        this.action.invoke();
        return ya.A_2.a;
    }
}
