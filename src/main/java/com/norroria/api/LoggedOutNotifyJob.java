package com.norroria.api;

import com.norroria.api.chat.ProfileEventsListener;

import kotlin.jvm.functions.Function2;

/**
 * Notifies {@link ProfileEventsListener} that the current user logged out.
 */
public final class LoggedOutNotifyJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {

    public LoggedOutNotifyJob(kotlin.coroutines.Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoggedOutNotifyJob) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Nothing is captured, so every copy behaves the same.
        return new LoggedOutNotifyJob(completion);
    }
    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        ProfileEventsListener listener = ChatEventsManager.INSTANCE.getProfileEventsListener();
        // With no listener registered, the logout goes unreported and no error is raised.
        if (listener != null) {
            listener.onLoggedOut();
        }
        return kotlin.Unit.INSTANCE;
    }
}
