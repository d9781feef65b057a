/*
 * Reports a failure to a FlyCallback using the exception that FlyUtils.flyErrorException builds
 * for ErrorType.NO_CONVERSATION, plus the captured map. The error comes from ErrorType, not from a
 * caller string or a numeric code passed in. create copies the callback and map into a new
 * instance, and invoke runs that instance.
 */
package com.norroria.api;

import com.norroria.flycommons.ErrorType;
import com.norroria.flycommons.FlyCallback;
import com.norroria.flycommons.FlyUtils;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class NoConversationErrorJob extends Ea.i implements Function2 {
    public final FlyCallback callback;
    public final HashMap responseMap;

    public NoConversationErrorJob(FlyCallback flyCallback, HashMap hashMap, Ca.f continuation) {
        super(2, continuation);
        this.callback = flyCallback;
        this.responseMap = hashMap;
    }

    @Override
    public final Ca.f create(Object obj, Ca.f continuation) {
        Ca.f noConversationErrorJob = new NoConversationErrorJob(this.callback, this.responseMap, continuation);
        return noConversationErrorJob;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The casts throw ClassCastException unless the arguments are a CoroutineScope and then a
        // Ca.f.
        return ((NoConversationErrorJob) create((CoroutineScope) coroutineScope, (Ca.f) continuation)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Da.a coroutine_state = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(result);
        // The exception is built again on every run.
        this.callback.flyResponse(false, FlyUtils.flyErrorException$NorroRia_release(ErrorType.NO_CONVERSATION), this.responseMap);
        return ya.A_2.a;
    }
}
