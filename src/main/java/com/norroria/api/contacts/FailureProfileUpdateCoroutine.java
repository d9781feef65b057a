/*
 * Reports a failed profile update from a coroutine. The body adds the error text to the given
 * message map and calls the callback with false, a FlyException built from that text with code
 * 804, and the same map. It then tells the profile listener, if one is registered, that the update
 * failed. invoke makes a fresh instance through create and runs invokeSuspend once with Unit, and
 * the body never suspends.
 */
package com.norroria.api.contacts;

import com.norroria.FlyExtensions;
import com.norroria.api.ChatEventsManager;
import com.norroria.api.chat.ProfileEventsListener;
import com.norroria.flycommons.FlyCallback;
import com.norroria.flycommons.exception.FlyException;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FailureProfileUpdateCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    /**
     * The same map object goes to both FlyExtensions.addMessage and the callback; no copy is made
     * here.
     */
    public final HashMap<String, Object> messageMap;
    public final String errorMessage;
    public final FlyCallback callback;

    public FailureProfileUpdateCoroutine(HashMap<String, Object> messageMap, String errorMessage, FlyCallback callback, Continuation continuation) {
        super(2, continuation);
        this.messageMap = messageMap;
        this.errorMessage = errorMessage;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies the three captured values into a new instance bound to the given continuation;
        // value is ignored because the body reads nothing from its scope.
        return new FailureProfileUpdateCoroutine(messageMap, errorMessage, callback, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        return ((FailureProfileUpdateCoroutine) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons artCoroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws the wrapped exception if the resumed value is a failed Result, so neither the
        // callback nor the listener runs in that case.
        kotlin.ResultKt.throwOnFailure(o);
        FlyExtensions.addMessage(messageMap, errorMessage);
        callback.flyResponse(false, new FlyException(errorMessage, 804), messageMap);
        // notify the profile listener that the update failed
        ProfileEventsListener profileEventsListener = ChatEventsManager.INSTANCE.getProfileEventsListener();
        // The listener is read from ChatEventsManager at call time and may be null; then only the
        // callback hears of the failure.
        if (profileEventsListener != null) {
            profileEventsListener.myProfileUpdated(false);
        }
        return Unit.INSTANCE;
    }
}
