/*
 * Tells the registered group events listener, if there is one, that a new group with the captured
 * JID was created. It runs as the body of a coroutine.
 */
package com.norroria.api;

import com.norroria.api.chat.GroupEventsListener;
import com.norroria.shadow.stetho.inspector.protocol.module.t;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class GroupCreatedNotifier extends Ea.i implements Function2 {
    public GroupCreatedNotifier(String jid, Ca.f completion) {
        super(2, completion);
        this.jid = jid;
    }

    public  final String jid;

    @Override
    public final Ca.f create(Object value, Ca.f completion) {
        return new GroupCreatedNotifier(jid, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((GroupCreatedNotifier)this.create((CoroutineScope)scope, (Ca.f)completion)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Da.a suspended = Da.a.COROUTINE_SUSPENDED;
        t.i(result);
        // Reads the groupEventListener field directly, not through a getter. When the field is
        // null the event is dropped and the block still returns ya.A_2.a.
        GroupEventsListener chatEvent = ChatEventsManager.groupEventListener;
        if (chatEvent != null) {
            chatEvent.onNewGroupCreated(this.jid);
        }

        return ya.A_2.a;
    }
}
