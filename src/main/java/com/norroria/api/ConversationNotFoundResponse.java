/*
 * Reports a failure to a FlyCallback. It passes false, a FlyException built from the stored
 * message with code 801, and the stored response map. create copies the three captured values into
 * a new instance for each continuation it is given. invoke chains create and invokeSuspend, so
 * every run starts from a new instance.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;
import com.norroria.flycommons.exception.FlyException;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ConversationNotFoundResponse extends Ea.i implements Function2 {
    public final FlyCallback callback;
    public final String errorMessage;
    public final HashMap responseMap;

    public ConversationNotFoundResponse(FlyCallback flyCallback, String str, HashMap hashMap, Ca.f continuation) {
        super(2, continuation);
        this.callback = flyCallback;
        this.errorMessage = str;
        this.responseMap = hashMap;
    }

    @Override
    public final Ca.f create(Object obj, Ca.f continuation) {
        Ca.f conversationNotFoundResponse = new ConversationNotFoundResponse(this.callback, this.errorMessage, this.responseMap, continuation);
        return conversationNotFoundResponse;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The casts throw ClassCastException unless the first argument is a CoroutineScope and the
        // second a Ca.f.
        return ((ConversationNotFoundResponse) create((CoroutineScope) coroutineScope, (Ca.f) continuation)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Da.a coroutine_state = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(result);
        this.callback.flyResponse(false, new FlyException(this.errorMessage, 801), this.responseMap);
        // The body makes exactly one callback and then returns ya.A_2.a, so this path never
        // suspends.
        return ya.A_2.a;
    }
}
