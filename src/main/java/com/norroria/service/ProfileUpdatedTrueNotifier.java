package com.norroria.service;

import com.norroria.api.ChatEventsManager;
import com.norroria.api.chat.ProfileEventsListener;

import kotlin.jvm.functions.Function2;

/**
 * Notifies the registered profile events listener that the own profile was updated
 * ([ProfileEventsListener.myProfileUpdated] with `true`).
 */
public final class ProfileUpdatedTrueNotifier extends Ea.i implements Function2 {
    public ProfileUpdatedTrueNotifier(Ca.f $completion) {
        super(2, $completion);
    }

    @Override
    public final Ca.f create(Object value, Ca.f $completion) {
        return new com.norroria.service.ProfileUpdatedTrueNotifier($completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // create ignores its first argument, so p1 has no effect; every call runs on a new
        // instance.
        return ((com.norroria.service.ProfileUpdatedTrueNotifier) this.create(p1, (Ca.f) p2)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        com.norroria.shadow.stetho.inspector.protocol.module.t.i($result);
        // Read at run time, so a listener registered after scheduling still gets the update; with
        // none registered, nothing is delivered.
        ProfileEventsListener profileListener = ChatEventsManager.INSTANCE.getProfileEventsListener$NorroRia_release();
        if (profileListener != null) {
            profileListener.myProfileUpdated(true);
        }

        return ya.A_2.a;
    }
}
