/*
 * Handles a successful friends-list result inside a coroutine. It logs a verbose line under the
 * FlyCore tag and passes the stored map and callback2 to FlyCore's _access$getRosterSuccess
 * together with FlyCore.INSTANCE. It never calls the callback directly, so whether and how
 * callback2 is answered depends on that FlyCore method.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;
import com.norroria.flycommons.LogMessage;
import com.norroria.shadow.stetho.inspector.protocol.module.t;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RosterSuccessHandler extends SuspendLambda implements Function2 {

    public final HashMap map;

    public final FlyCallback callback2;

    public RosterSuccessHandler(HashMap map, FlyCallback flyCallback, Continuation continuation) {
        super(2, continuation);
        this.map = map;
        this.callback2 = flyCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create hands the same map and callback2 to the new instance.
        return new RosterSuccessHandler(this.map, this.callback2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RosterSuccessHandler) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        t.i(obj);
        LogMessage.v("FlyCore", "#profile getFriendsList success");
        // Logging happens first, so the log line appears even if this call throws.
        FlyCore._access$getRosterSuccess(FlyCore.INSTANCE, this.map, this.callback2);
        return Unit.INSTANCE;
    }
}
