package com.norroria.api;

import com.norroria.api.chat.ProfileEventsListener;
import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that runs once the list of users who blocked the current user has been fetched.
 */
public final class WhoBlockedMeFetched extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public WhoBlockedMeFetched(FlyCallback callback, HashMap params, List users, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.callback = callback;
        this.params = params;
        this.users = users;
    }

    public final FlyCallback callback;
    public final HashMap params;
    public final List users;

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new WhoBlockedMeFetched(callback, params, users, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((WhoBlockedMeFetched)this.create((CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        boolean success = true;
        // Success goes to the callback first, whether or not a profile listener is registered.
        this.callback.flyResponse(success, null, this.params);
        ProfileEventsListener listener = ChatEventsManager.INSTANCE.getProfileEventsListener();
        // If no listener is registered, the list is dropped and the method still completes
        // normally.
        if (listener != null) {
            ProfileEventsListener eventsListener = listener;
            eventsListener.usersWhoBlockedMeListFetched(this.users);
        }

        return kotlin.Unit.INSTANCE;
    }
}
