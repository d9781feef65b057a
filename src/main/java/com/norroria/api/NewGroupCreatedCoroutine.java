/*
 * Tells the group event listener held in ChatEventsManager that a group with the captured JID was
 * created. If no listener is set, the event is dropped without error.
 */
package com.norroria.api;

import com.norroria.api.chat.GroupEventsListener;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class NewGroupCreatedCoroutine extends Ea.i implements Function2 {
    public final String $groupJid;

    public NewGroupCreatedCoroutine(String str, Ca.f continuation) {
        super(2, continuation);
        this.$groupJid = str;
    }

    @Override
    public final Ca.f create(Object obj, Ca.f continuation) {
        return new NewGroupCreatedCoroutine(this.$groupJid, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Ca.f continuation = (Ca.f) obj2;
        return new NewGroupCreatedCoroutine(this.$groupJid, continuation).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final Da.a coroutineState = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(obj);
        // Copied to a local so the null check and the call use the same listener, even if the
        // static field changes in between.
        GroupEventsListener groupEventsListener = ChatEventsManager.groupEventListener;
        if (groupEventsListener != null) {
            groupEventsListener.onNewGroupCreated(this.$groupJid);
        }
        return ya.A_2.a;
    }
}
