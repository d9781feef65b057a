/*
 * Suspend lambda reporting a successful own-profile update. invoke creates a new instance via
 * create and runs invokeSuspend with Unit. That step checks the incoming result for failure and
 * reads the listener from ChatEventsManager at run time, not at construction. If one is present,
 * it calls myProfileUpdated(true) and completes with Unit.
 */
package com.norroria.service;

import com.norroria.api.ChatEventsManager;
import com.norroria.api.chat.ProfileEventsListener;

import kotlin.jvm.functions.Function2;

/**
 * Notifies the registered profile events listener that the own profile was updated
 * ([ProfileEventsListener.myProfileUpdated] with `true`).
 */
public final class ProfileUpdatedTrueNotifier extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public ProfileUpdatedTrueNotifier(kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation $completion) {
        return new com.norroria.service.ProfileUpdatedTrueNotifier($completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p2 must be a Continuation or the cast throws ClassCastException. p1 is handed to create,
        // which ignores it.
        return ((com.norroria.service.ProfileUpdatedTrueNotifier) this.create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed result is rethrown here, so the listener is not called in that case.
        kotlin.ResultKt.throwOnFailure($result);
        ProfileEventsListener profileListener = ChatEventsManager.INSTANCE.getProfileEventsListener();
        // A null listener means none is registered, and the call is skipped.
        if (profileListener != null) {
            profileListener.myProfileUpdated(true);
        }

        return kotlin.Unit.INSTANCE;
    }
}
