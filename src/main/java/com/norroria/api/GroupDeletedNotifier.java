/*
 * Completes a local group deletion from a coroutine. The callback is first told of success with
 * its params. Then the group events listener from ChatEventsManager, when registered, gets the
 * group JID through onGroupDeletedLocally.
 */
package com.norroria.api;

import com.norroria.api.chat.GroupEventsListener;
import com.norroria.flycommons.FlyCallback;
import com.norroria.shadow.stetho.inspector.protocol.module.t;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class GroupDeletedNotifier  extends Ea.i implements Function2 {
    /**
     * The third argument is named fromUserJid but is stored as groupJid, and it is the value later
     * sent to onGroupDeletedLocally.
     */
    public GroupDeletedNotifier(FlyCallback callback, HashMap params, String fromUserJid, Ca.f completion) {
        super(2, completion);
        this.callback = callback;
        this.params = params;
        this.groupJid = fromUserJid;
    }

    public final FlyCallback callback;
    public final HashMap params;
    public final String groupJid;

    @Override
    public final Ca.f create(Object value, Ca.f completion) {
        return new GroupDeletedNotifier(callback, params, groupJid, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((GroupDeletedNotifier)this.create((CoroutineScope)scope, (Ca.f)completion)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Da.a suspended = Da.a.COROUTINE_SUSPENDED;
        t.i(result);
        // The callback is answered with success before the listener check, so it gets a response
        // even with no listener registered.
        this.callback.flyResponse(true, null, this.params);
        GroupEventsListener listener = ChatEventsManager.INSTANCE.getGroupEventsListener$NorroRia_release();
        if (listener != null) {
            GroupEventsListener eventsListener = listener;
            eventsListener.onGroupDeletedLocally(this.groupJid);
        }

        return ya.A_2.a;
    }
}
