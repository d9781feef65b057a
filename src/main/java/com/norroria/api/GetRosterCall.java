/*
 * Starts a roster fetch on the XMPP controller inside a coroutine, passing a
 * FlyCore$getFriendsList$1$1 handler built from the stored map and callback. The coroutine
 * finishes with Unit right after handing off the request, so results reach the callback only
 * through that handler.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;
import com.norroria.shadow.stetho.inspector.protocol.module.t;
import com.norroria.xmpp.FlyXMPP;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class GetRosterCall extends SuspendLambda implements Function2 {
    public final HashMap map;
    public final FlyCallback callback;

    public GetRosterCall(HashMap map, FlyCallback callback, Continuation continuation) {
        super(2, continuation);
        this.map = map;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create rebuilds the lambda for a new continuation with the same map and callback
        // references.
        return new GetRosterCall(this.map, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GetRosterCall) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        t.i(obj);
        // FlyXMPP.getXMPPController() is looked up on every run rather than cached in a field.
        FlyXMPP.getXMPPController().getRoster(new FlyCore$getFriendsList$1$1(this.map, this.callback));
        return Unit.INSTANCE;
    }
}
