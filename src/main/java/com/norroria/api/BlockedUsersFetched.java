/*
 * Reports a finished fetch of blocked users from inside a coroutine. It first answers the caller's
 * FlyCallback with success and the given params. Then, if a profile events listener is registered
 * with ChatEventsManager, it hands that listener the blocked-user list. invoke builds a fresh copy
 * through create that carries the same callback, params and list, and runs invokeSuspend on that
 * copy.
 */
package com.norroria.api;

import com.norroria.api.chat.ProfileEventsListener;
import com.norroria.flycommons.FlyCallback;
import com.norroria.shadow.stetho.inspector.protocol.module.t;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class BlockedUsersFetched extends Ea.i implements Function2 {
    public BlockedUsersFetched(FlyCallback callback, HashMap params, List blockedUsers, Ca.f completion) {
        super(2, completion);
        this.callback = callback;
        this.params = params;
        this.blockedUsers = blockedUsers;
    }

    public final FlyCallback callback;
    public final HashMap params;
    public final List blockedUsers;

    @Override
    public final Ca.f create(Object value, Ca.f completion) {
        return new BlockedUsersFetched(callback, params, blockedUsers, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((BlockedUsersFetched)this.create((CoroutineScope)scope, (Ca.f)completion)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Da.a suspended = Da.a.COROUTINE_SUSPENDED;
        t.i(result);
        boolean success = true;
        // Success is reported without condition and before the listener lookup, so the caller gets
        // its answer even when no listener exists.
        this.callback.flyResponse(success, null, this.params);
        ProfileEventsListener listener = ChatEventsManager.INSTANCE.getProfileEventsListener$NorroRia_release();
        if (listener != null) {
            ProfileEventsListener eventsListener = listener;
            eventsListener.usersIBlockedListFetched(this.blockedUsers);
            // Only this path returns ya.A_2.a; the path with no listener returns null, so a caller
            // reading the result can tell the two cases apart.
            return ya.A_2.a;
        }

        // No profile listener registered
        return null;
    }
}
