/*
 * Reports a failed message operation to a FlyCallback from inside a coroutine. When run, it
 * records messageId into the shared map through FlyExtensions.addMessage. It then calls the
 * callback with a false flag, a FlyException built from the same id with code 801, and that map.
 * The map is the object the caller passed in, so whatever it already held is delivered along with
 * the added entry.
 */
package com.norroria.api;

import com.norroria.FlyExtensions;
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

public final class AddMessageFailureCall extends SuspendLambda implements Function2 {

    public final HashMap map;

    public final String messageId;
    public final FlyCallback callback;

    public AddMessageFailureCall(HashMap hashMap, String str, FlyCallback flyCallback, Continuation continuation) {
        // Arity 2 matches Function2, whose invoke takes a CoroutineScope and a Continuation.
        super(2, continuation);
        this.map = hashMap;
        this.messageId = str;
        this.callback = flyCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AddMessageFailureCall(this.map, this.messageId, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AddMessageFailureCall) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        t.i(obj);
        // The map is filled before the callback fires so the callback sees the message entry;
        // swapping these two lines would hand it a map without that entry.
        FlyExtensions.addMessage(this.map, this.messageId);
        this.callback.flyResponse(false, new FlyException(this.messageId, 801), this.map);
        return Unit.INSTANCE;
    }
}
