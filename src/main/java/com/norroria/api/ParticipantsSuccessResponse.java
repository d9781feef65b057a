/*
 * Reports success to a FlyCallback, with a null error and the captured map. DeliveredStatusesFetch
 * hands it to ec.F_2.D once the delivered statuses are in the map. create makes a new instance
 * with the same callback and map, and invoke runs invokeSuspend on it, which returns ya.A_2.a
 * after a single flyResponse call.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ParticipantsSuccessResponse extends Ea.i implements Function2 {
    public final FlyCallback callback;
    public final HashMap responseMap;

    public ParticipantsSuccessResponse(FlyCallback flyCallback, HashMap hashMap, Ca.f continuation) {
        super(2, continuation);
        this.callback = flyCallback;
        this.responseMap = hashMap;
    }

    @Override
    public final Ca.f create(Object obj, Ca.f continuation) {
        Ca.f participantsSuccessResponse = new ParticipantsSuccessResponse(this.callback, this.responseMap, continuation);
        return participantsSuccessResponse;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // A first argument that is not a CoroutineScope, or a second that is not a Ca.f, makes the
        // casts throw ClassCastException.
        return ((ParticipantsSuccessResponse) create((CoroutineScope) coroutineScope, (Ca.f) continuation)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Da.a coroutine_state = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(result);
        this.callback.flyResponse(true, null, this.responseMap);
        return ya.A_2.a;
    }
}
