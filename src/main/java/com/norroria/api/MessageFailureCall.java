/*
 * Reports a message failure to a FlyCallback inside a coroutine. Running it builds a FlyException
 * from errorMessage with code 801. It then calls flyResponse with false, that exception and the
 * stored map. Unlike AddMessageFailureCall, it leaves the map untouched beforehand.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;
import com.norroria.flycommons.exception.FlyException;
import com.norroria.shadow.stetho.inspector.protocol.module.t;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class MessageFailureCall extends SuspendLambda implements Function2 {
    public final FlyCallback callback;
    public final String errorMessage;
    public final HashMap map;

    /**
     * The constructor only captures values; the callback fires later, once invokeSuspend runs.
     */
    public MessageFailureCall(FlyCallback flyCallback, String str, HashMap map, Continuation continuation) {
        super(2, continuation);
        this.callback = flyCallback;
        this.errorMessage = str;
        this.map = map;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MessageFailureCall(this.callback, this.errorMessage, this.map, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MessageFailureCall) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        t.i(obj);
        // The same code 801 is used by FriendsListFailureCall and AddMessageFailureCall, so a
        // callback cannot tell these three failures apart by code alone.
        this.callback.flyResponse(false, new FlyException(this.errorMessage, 801), this.map);
        return Unit.INSTANCE;
    }
}
