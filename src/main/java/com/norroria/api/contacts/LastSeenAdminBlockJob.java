/*
 * Decides, inside a job object, which last-seen text a LastSeenListener receives for a JID, based
 * on the admin-block flag of the locally stored profile.
 */
package com.norroria.api.contacts;

import com.norroria.FlyExtensions;
import com.norroria.shadow.stetho.inspector.protocol.module.t;

import kotlin.jvm.functions.Function2;

public final class LastSeenAdminBlockJob extends Ea.i implements Function2 {

    public final String jid;

    public final ContactManager.LastSeenListener listener;

    public final String fallbackName;

    public LastSeenAdminBlockJob(String jid, ContactManager.LastSeenListener listener, String fallbackName, Ca.f completion) {
        super(2, completion);
        this.jid = jid;
        this.listener = listener;
        this.fallbackName = fallbackName;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LastSeenAdminBlockJob) create(p1, (Ca.f) p2)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Ca.f create(Object value, Ca.f completion) {
        return new LastSeenAdminBlockJob(jid, listener, fallbackName, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Da.a coroutineSuspended = Da.a.COROUTINE_SUSPENDED;
        t.i($result);
        ProfileDetails profiledetails = ContactManager.getProfileDetails(jid);
        String lastSeenStatus = fallbackName;
        // The null check keeps a JID with no stored profile from throwing; such a JID is treated
        // as not blocked and keeps fallbackName.
        boolean isAdminBlocked = (profiledetails != null) && profiledetails.isAdminBlocked();
        if (isAdminBlocked) {
            // This is the only place fallbackName is replaced, with whatever
            // FlyExtensions.emptyStringFE() returns.
            lastSeenStatus = FlyExtensions.emptyStringFE();
        }
        // The listener is always called once, with either fallbackName or the replacement; no path
        // reports an error.
        listener.onSuccess(lastSeenStatus);
        return ya.A_2.a;
    }
}
