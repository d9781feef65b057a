/*
 * Reports a successful profile update from a coroutine. The body calls the callback with true, no
 * exception and the response map. It then tells the profile listener, if one is registered, that
 * the update succeeded. invoke makes a fresh instance through create and runs invokeSuspend once
 * with Unit, and the body never suspends.
 */
package com.norroria.api.contacts;

import com.norroria.api.ChatEventsManager;
import com.norroria.api.chat.ProfileEventsListener;
import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SuccessProfileUpdateCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final FlyCallback callback;
    public final HashMap<String, Object> responseMap;

    public SuccessProfileUpdateCoroutine(FlyCallback callback, HashMap<String, Object> responseMap, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.responseMap = responseMap;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies the callback and map into a new instance bound to the given continuation; value
        // is unused.
        return new SuccessProfileUpdateCoroutine(callback, responseMap, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        return ((SuccessProfileUpdateCoroutine) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons artCoroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed value is a failed Result, this throws it, and neither the callback nor
        // the listener is notified.
        kotlin.ResultKt.throwOnFailure(o);
        callback.flyResponse(true, null, responseMap);
        // notify the profile listener that the update succeeded
        ProfileEventsListener profileEventsListener = ChatEventsManager.INSTANCE.getProfileEventsListener();
        // With no registered listener, only the callback learns of the success; the callback
        // always runs first.
        if (profileEventsListener != null) {
            profileEventsListener.myProfileUpdated(true);
        }
        return Unit.INSTANCE;
    }
}
