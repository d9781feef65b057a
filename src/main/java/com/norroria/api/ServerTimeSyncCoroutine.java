package com.norroria.api;

import com.norroria.flycommons.SharedPreferenceManager;
import com.norroria.xmpp.FlyXMPP;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Records when a server time request starts, then sends the request.
 */
public final class ServerTimeSyncCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public ServerTimeSyncCoroutine(kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ServerTimeSyncCoroutine(continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        return new ServerTimeSyncCoroutine(continuation).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The start is stored before the request goes out, so it cannot postdate the reply. It is
        // kept as epoch milliseconds in a decimal string.
        SharedPreferenceManager.instance.storeString("time_offset_request_start", String.valueOf(System.currentTimeMillis()));
        FlyXMPP.getXMPPController().getServerTime();
        return kotlin.Unit.INSTANCE;
    }
}
