/*
 * Coroutine body run for a group whose profile changed. If FlyCore reports the group as archived,
 * it first calls updateArchiveUnArchiveChat with false. After that step, it tells the registered
 * group event listener that the profile was updated.
 */
package com.norroria.api;

import com.norroria.api.chat.GroupEventsListener;

import java.util.HashMap;

import callbacks.ConfigCallback;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class GroupProfileUpdateCoroutine extends Ea.i implements Function2 {

    public final String groupJid;

    public GroupProfileUpdateCoroutine(String groupJid, Ca.f continuation) {
        super(2, continuation);
        this.groupJid = groupJid;
    }

    public final Ca.f create(Object obj, Ca.f continuation) {
        return new GroupProfileUpdateCoroutine(this.groupJid, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((GroupProfileUpdateCoroutine) create((CoroutineScope) obj, (Ca.f) obj2)).invokeSuspend(ya.A_2.a);
    }

    public final Object invokeSuspend(Object obj) {
        Da.a coroutineState = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(obj);
        // The archive step comes before the listener call. The listener is notified whether or not
        // the group was archived.
        if (FlyCore.isUserArchived(this.groupJid)) {
            FlyCore.updateArchiveUnArchiveChat(this.groupJid, false, new ConfigCallback(16));
        }
        GroupEventsListener groupEventListener = ChatEventsManager.groupEventListener;
        // If no listener is registered, the notice is skipped and the method still returns
        // normally.
        if (groupEventListener != null) {
            groupEventListener.onGroupProfileUpdated(this.groupJid);
        }
        return ya.A_2.a;
    }

    /**
     * Has an empty body, so any result passed to it is discarded.
     */
    public static final void onArchiveUpdateResult(boolean z, Throwable th, HashMap hashMap) {
    }
}
