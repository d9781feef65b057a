/*
 * Passes a success result to a FlyCallback, with a null error and the map captured at
 * construction. create rebuilds the job from the callback and map for each continuation. invoke
 * runs invokeSuspend on the new instance, which makes one flyResponse call and returns ya.A_2.a.
 * MessageStatusListFetch hands this job to ec.F_2.D once it has filled the map.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class MessageSuccessResponse extends Ea.i implements Function2 {
    public final FlyCallback callback;
    public final HashMap responseMap;

    public MessageSuccessResponse(FlyCallback flyCallback, HashMap hashMap, Ca.f continuation) {
        super(2, continuation);
        this.callback = flyCallback;
        this.responseMap = hashMap;
    }

    @Override
    public final Ca.f create(Object obj, Ca.f continuation) {
        Ca.f messageSuccessResponse = new MessageSuccessResponse(this.callback, this.responseMap, continuation);
        return messageSuccessResponse;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Throws ClassCastException unless the first argument is a CoroutineScope and the second a
        // Ca.f.
        return ((MessageSuccessResponse) create((CoroutineScope) coroutineScope, (Ca.f) continuation)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Da.a coroutine_state = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(result);
        this.callback.flyResponse(true, null, this.responseMap);
        return ya.A_2.a;
    }
}
