/*
 * Saves a new order of chat tags from inside a job object and then reports success. invoke runs a
 * fresh copy built by create, which carries the same list and callback.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;
import com.norroria.flydatabase.FlyDatabaseManager;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ReorderChatTagsJob extends Ea.i implements Function2 {

    public final List chatTags;

    public final FlyCallback callback;

    public ReorderChatTagsJob(List chatTags, FlyCallback callback, Ca.f completion) {
        super(2, completion);
        this.chatTags = chatTags;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ReorderChatTagsJob) create(p1, (Ca.f) p2)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Ca.f create(Object value, Ca.f completion) {
        return new ReorderChatTagsJob(chatTags, callback, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Da.a coroutineSuspended = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i($result);
        // The whole list goes to the database in one call; the callback gets success, no error and
        // an empty map only after that call returns without throwing.
        FlyDatabaseManager.Companion.getCHAT_TAG().reorderChatTags(chatTags);
        callback.flyResponse(true, null, new HashMap());
        return ya.A_2.a;
    }
}
