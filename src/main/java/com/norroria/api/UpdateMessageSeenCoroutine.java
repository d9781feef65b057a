package com.norroria.api;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that passes a chat's seen-status update to MarkReadService along with the running
 * scope.
 */
public final class UpdateMessageSeenCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final MarkReadService markReadService;
    public final String $chatJid;
    public final int $seenStatus;
    public Object scope;

    public UpdateMessageSeenCoroutine(MarkReadService markReadService, String str, int i, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.markReadService = markReadService;
        this.$chatJid = str;
        this.$seenStatus = i;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        UpdateMessageSeenCoroutine updateMessageSeenCoroutine = new UpdateMessageSeenCoroutine(this.markReadService, this.$chatJid, this.$seenStatus, continuation);
        // The scope must be stored here, because invokeSuspend reads it back and hands it to the
        // service.
        updateMessageSeenCoroutine.scope = obj;
        return updateMessageSeenCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateMessageSeenCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        this.markReadService.updateMessageSeenStatus(coroutineScope, this.$chatJid, this.$seenStatus);
        return kotlin.Unit.INSTANCE;
    }
}
