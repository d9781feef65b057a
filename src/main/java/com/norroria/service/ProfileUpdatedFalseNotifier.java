/*
 * Kotlin suspend lambda of two arguments. invoke builds a fresh instance through create and runs
 * invokeSuspend on it, which checks the incoming result and then passes false to myProfileUpdated.
 * It returns Unit without ever suspending.
 */
package com.norroria.service;

import com.norroria.api.ChatEventsManager;
import com.norroria.api.chat.ProfileEventsListener;

import kotlin.jvm.functions.Function2;

/**
 * Notifies the registered profile events listener that the own profile was not updated
 * ([ProfileEventsListener.myProfileUpdated] with `false`).
 */
public final class ProfileUpdatedFalseNotifier extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public ProfileUpdatedFalseNotifier(kotlin.coroutines.Continuation $completion) {
        // Arity 2 matches Function2, and the given continuation receives the lambda's completion.
        super(2, $completion);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation $completion) {
        // The first argument is discarded because the lambda captures no state. Each run gets a
        // new instance bound to the given continuation.
        return new com.norroria.service.ProfileUpdatedFalseNotifier($completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((com.norroria.service.ProfileUpdatedFalseNotifier) this.create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failure carried in the resumed result is rethrown here, before any listener is
        // notified.
        kotlin.ResultKt.throwOnFailure($result);
        ProfileEventsListener profileListener = ChatEventsManager.INSTANCE.getProfileEventsListener();
        // With no listener registered, the notification is dropped silently.
        if (profileListener != null) {
            profileListener.myProfileUpdated(false);
        }

        return kotlin.Unit.INSTANCE;
    }
}
