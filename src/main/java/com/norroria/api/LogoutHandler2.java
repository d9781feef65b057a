/*
 * Carries out the steps that follow a logout, in a fixed order. First the registered
 * ProfileEventsListener is told with onLoggedOut, then FlyCore redirects to the start activity.
 * Last, the callback gets success with a new empty map.
 */
package com.norroria.api;

import com.norroria.api.chat.ProfileEventsListener;
import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LogoutHandler2 extends Ea.i implements Function2 {
    public final FlyCallback callback;

    public LogoutHandler2(FlyCallback flyCallback, Ca.f continuation) {
        super(2, continuation);
        this.callback = flyCallback;
    }

    @Override
    public final Ca.f create(Object obj, Ca.f continuation) {
        Ca.f logoutHandler2 = new LogoutHandler2(this.callback, continuation);
        return logoutHandler2;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LogoutHandler2) create((CoroutineScope) coroutineScope, (Ca.f) continuation)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Da.a coroutine_state = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(result);
        ProfileEventsListener profileEventsListener = ChatEventsManager.INSTANCE.getProfileEventsListener$NorroRia_release();
        // The null check makes the listener optional: with none registered the redirect and the
        // success callback still run.
        if (profileEventsListener != null) {
            profileEventsListener.onLoggedOut();
        }
        FlyCore.INSTANCE.redirectToStartActivity$NorroRia_release();
        // A new HashMap is made for each run, so the caller never gets a shared map back.
        this.callback.flyResponse(true, null, new HashMap());
        return ya.A_2.a;
    }
}
