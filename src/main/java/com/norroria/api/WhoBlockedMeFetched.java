/*
 * Reports a finished fetch of the users list handled by usersWhoBlockedMeListFetched. Success goes
 * to the callback with params. Then the profile events listener from ChatEventsManager, when
 * registered, gets the list.
 */
package com.norroria.api;

import com.norroria.api.chat.ProfileEventsListener;
import com.norroria.flycommons.FlyCallback;
import com.norroria.shadow.stetho.inspector.protocol.module.t;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class WhoBlockedMeFetched extends Ea.i implements Function2 {
    public WhoBlockedMeFetched(FlyCallback callback, HashMap params, List users, Ca.f completion) {
        super(2, completion);
        this.callback = callback;
        this.params = params;
        this.users = users;
    }

    public final FlyCallback callback;
    public final HashMap params;
    public final List users;

    @Override
    public final Ca.f create(Object value, Ca.f completion) {
        return new WhoBlockedMeFetched(callback, params, users, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((WhoBlockedMeFetched)this.create((CoroutineScope)scope, (Ca.f)completion)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Da.a suspended = Da.a.COROUTINE_SUSPENDED;
        t.i(result);
        boolean success = true;
        // Success is sent first and without condition, so the callback is answered whether or not
        // a listener exists.
        this.callback.flyResponse(success, null, this.params);
        ProfileEventsListener listener = ChatEventsManager.INSTANCE.getProfileEventsListener$NorroRia_release();
        if (listener != null) {
            ProfileEventsListener eventsListener = listener;
            eventsListener.usersWhoBlockedMeListFetched(this.users);
        }

        // Both paths reach this return, so ya.A_2.a comes back even when no listener is
        // registered, unlike BlockedUsersFetched.
        return ya.A_2.a;
    }
}
