/*
 * Notifies a FlyCallback that a roster request succeeded, from within a coroutine, by calling
 * flyResponse with true, null and the map given at construction.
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

public final class RosterSuccessNotifier extends SuspendLambda implements Function2 {
    public final FlyCallback callback;
    public final HashMap map;

    /**
     * The argument order is callback first, then map, unlike GetRosterCall and
     * RosterDataSuccessCall, which take the map first.
     */
    public RosterSuccessNotifier(FlyCallback flyCallback, HashMap hashMap, Continuation continuation) {
        super(2, continuation);
        this.callback = flyCallback;
        this.map = hashMap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RosterSuccessNotifier(this.callback, this.map, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RosterSuccessNotifier) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        t.i(obj);
        // The map reaches the callback unchanged; if it is null, null is passed on.
        this.callback.flyResponse(true, null, this.map);
        return Unit.INSTANCE;
    }
}
