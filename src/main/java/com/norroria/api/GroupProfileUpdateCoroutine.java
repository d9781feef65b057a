package com.norroria.api;

import com.norroria.api.chat.GroupEventsListener;

import java.util.HashMap;

import callbacks.ConfigCallback;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Handles a profile update for groupJid. It unarchives the chat if it was archived, then notifies
 * the group listener.
 */
public final class GroupProfileUpdateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {

    public final String groupJid;

    public GroupProfileUpdateCoroutine(String groupJid, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.groupJid = groupJid;
    }

    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new GroupProfileUpdateCoroutine(this.groupJid, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((GroupProfileUpdateCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Unarchiving is requested first; its outcome goes to the ConfigCallback and is not
        // checked here.
        if (FlyCore.isUserArchived(this.groupJid)) {
            FlyCore.updateArchiveUnArchiveChat(this.groupJid, false, new ConfigCallback(16));
        }
        GroupEventsListener groupEventListener = ChatEventsManager.groupEventListener;
        // With no listener registered, only the archive step happens.
        if (groupEventListener != null) {
            groupEventListener.onGroupProfileUpdated(this.groupJid);
        }
        return kotlin.Unit.INSTANCE;
    }

    public static final void onArchiveUpdateResult(boolean z, Throwable th, HashMap hashMap) {
    }
}
