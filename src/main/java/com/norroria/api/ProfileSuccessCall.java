/*
 * Delivers a successful profile result to a FlyCallback within a coroutine: running it calls
 * flyResponse with true, no exception and the stored map, then returns Unit.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;
import com.norroria.shadow.stetho.inspector.protocol.module.t;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ProfileSuccessCall extends SuspendLambda implements Function2 {
    public final FlyCallback callback;
    public final HashMap map;

    /**
     * Arity 2 passed to the superclass matches the two-argument invoke of Function2.
     */
    public ProfileSuccessCall(FlyCallback flyCallback, HashMap map, Continuation continuation) {
        super(2, continuation);
        this.callback = flyCallback;
        this.map = map;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProfileSuccessCall(this.callback, this.map, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Every invoke makes a fresh instance via create, so the same ProfileSuccessCall can be
        // launched more than once, and each run calls the callback again.
        return ((ProfileSuccessCall) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        t.i(obj);
        this.callback.flyResponse(true, null, this.map);
        return Unit.INSTANCE;
    }
}
