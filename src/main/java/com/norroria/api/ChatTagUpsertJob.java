/*
 * Runs one chat-tag write as a job object. invoke builds a fresh copy through create and runs
 * invokeSuspend on it, and invokeSuspend stores the tag before it reports success.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;
import com.norroria.flydatabase.FlyDatabaseManager;
import com.norroria.flydatabase.model.ChatTagModel;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

/**
 * Inserts or updates a chat tag, then reports success to the callback.
 */
public final class ChatTagUpsertJob extends Ea.i implements Function2 {

    public final ChatTagModel chatTag;

    public final FlyCallback callback;

    public ChatTagUpsertJob(ChatTagModel chatTag, FlyCallback callback, Ca.f completion) {
        super(2, completion);
        this.chatTag = chatTag;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call goes through create, so the work runs on a new instance that holds the same
        // tag and callback.
        return ((ChatTagUpsertJob) create(p1, (Ca.f) p2)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Ca.f create(Object value, Ca.f completion) {
        return new ChatTagUpsertJob(chatTag, callback, completion);
    }


    @Override
    public final Object invokeSuspend(Object $result) {
        Da.a coroutineSuspended = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i($result);
        // If this database write throws, the success callback below is never reached.
        FlyDatabaseManager.Companion.getCHAT_TAG().insertOrUpdateChatTagData(chatTag);
        callback.flyResponse(true, null, new HashMap());
        return ya.A_2.a;
    }
}
