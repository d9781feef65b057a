package com.norroria.api;

import com.norroria.api.chat.ProfileEventsListener;
import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Finishes a logout: notifies the profile listener, redirects to the start activity, then reports
 * success.
 */
public final class LogoutHandler2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final FlyCallback callback;

    public LogoutHandler2(FlyCallback flyCallback, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = flyCallback;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        kotlin.coroutines.Continuation logoutHandler2 = new LogoutHandler2(this.callback, continuation);
        return logoutHandler2;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LogoutHandler2) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_state = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        ProfileEventsListener profileEventsListener = ChatEventsManager.INSTANCE.getProfileEventsListener();
        // The listener is optional; with none set, logout still redirects and reports.
        if (profileEventsListener != null) {
            profileEventsListener.onLoggedOut();
        }
        FlyCore.INSTANCE.redirectToStartActivity();
        // Success always carries a new empty map, never null.
        this.callback.flyResponse(true, null, new HashMap());
        return kotlin.Unit.INSTANCE;
    }
}
