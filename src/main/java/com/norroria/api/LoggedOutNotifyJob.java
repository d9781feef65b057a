/*
 * Tells the registered profile events listener about a logout from inside a job object; the job
 * holds no data of its own beyond the completion given to the constructor.
 */
package com.norroria.api;

import com.norroria.api.chat.ProfileEventsListener;

import kotlin.jvm.functions.Function2;

/**
 * Notifies {@link ProfileEventsListener} that the current user logged out.
 */
public final class LoggedOutNotifyJob extends Ea.i implements Function2 {

    public LoggedOutNotifyJob(Ca.f completion) {
        super(2, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoggedOutNotifyJob) create(p1, (Ca.f) p2)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Ca.f create(Object value, Ca.f completion) {
        return new LoggedOutNotifyJob(completion);
    }
    @Override
    public final Object invokeSuspend(Object $result) {
        Da.a coroutineSuspended = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i($result);
        ProfileEventsListener listener = ChatEventsManager.INSTANCE.getProfileEventsListener$NorroRia_release();
        // With no listener registered the job does nothing and still returns normally, so a
        // listener set later never hears about this logout.
        if (listener != null) {
            listener.onLoggedOut();
        }
        return ya.A_2.a;
    }
}
