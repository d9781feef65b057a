/*
 * Runs MarkReadService's seen-status update for one chat JID inside a coroutine, passing along the
 * scope the coroutine was launched in. create saves that scope into a field. invokeSuspend reads
 * it back and hands it to the service together with the chat JID and the seen status value.
 */
package com.norroria.api;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class UpdateMessageSeenCoroutine extends Ea.i implements Function2 {
    public final MarkReadService markReadService;
    public final String $chatJid;
    /**
     * Passed through unchanged to the service.
     */
    public final int $seenStatus;
    /**
     * Null until create sets it; invokeSuspend depends on create having run first, which invoke
     * guarantees by calling it.
     */
    public Object scope;

    public UpdateMessageSeenCoroutine(MarkReadService markReadService, String str, int i, Ca.f continuation) {
        super(2, continuation);
        this.markReadService = markReadService;
        this.$chatJid = str;
        this.$seenStatus = i;
    }

    @Override
    public final Ca.f create(Object obj, Ca.f continuation) {
        UpdateMessageSeenCoroutine updateMessageSeenCoroutine = new UpdateMessageSeenCoroutine(this.markReadService, this.$chatJid, this.$seenStatus, continuation);
        updateMessageSeenCoroutine.scope = obj;
        return updateMessageSeenCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateMessageSeenCoroutine) create((CoroutineScope) obj, (Ca.f) obj2)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final Da.a coroutineState = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        MarkReadService._access$updateMessageSeenStatus(this.markReadService, coroutineScope, this.$chatJid, this.$seenStatus);
        return ya.A_2.a;
    }
}
