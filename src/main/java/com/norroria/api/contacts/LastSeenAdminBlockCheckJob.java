/*
 * Chooses the last-seen text for a JID from inside a job object and hands it to a
 * LastSeenListener, replacing it when the stored profile is admin blocked.
 */
package com.norroria.api.contacts;

import com.norroria.FlyExtensions;
import com.norroria.shadow.stetho.inspector.protocol.module.t;

import kotlin.jvm.functions.Function2;

public final class LastSeenAdminBlockCheckJob extends Ea.i implements Function2 {

    public final String jid;

    public final ContactManager.LastSeenListener listener;

    public final String fallbackName;

    public LastSeenAdminBlockCheckJob(String jid, ContactManager.LastSeenListener listener, String fallbackName, Ca.f completion) {
        super(2, completion);
        this.jid = jid;
        this.listener = listener;
        this.fallbackName = fallbackName;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LastSeenAdminBlockCheckJob) create(p1, (Ca.f) p2)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Ca.f create(Object value, Ca.f completion) {
        return new LastSeenAdminBlockCheckJob(jid, listener, fallbackName, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Da.a coroutineSuspended = Da.a.COROUTINE_SUSPENDED;
        t.i($result);
        ProfileDetails profiledetails = ContactManager.getProfileDetails(jid);
        String lastSeenStatus = fallbackName;
        // A missing profile counts as not blocked. No profile, or an unblocked one, gives
        // fallbackName; only a stored profile with isAdminBlocked true gives the value of
        // FlyExtensions.emptyStringFE().
        boolean isAdminBlocked = (profiledetails != null) && profiledetails.isAdminBlocked();
        if (isAdminBlocked) {
            lastSeenStatus = FlyExtensions.emptyStringFE();
        }
        // onSuccess is called exactly once on every path; this job has no failure branch.
        listener.onSuccess(lastSeenStatus);
        return ya.A_2.a;
    }
}
