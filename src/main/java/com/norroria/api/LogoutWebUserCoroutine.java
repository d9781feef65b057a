package com.norroria.api;

import com.norroria.xmpp.FlyXMPP;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Logs out the web user for jid through the XMPP controller; this coroutine reports no result.
 */
public final class LogoutWebUserCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {

    public final String jid;

    public LogoutWebUserCoroutine(String jid, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.jid = jid;
    }

    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LogoutWebUserCoroutine(this.jid, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((LogoutWebUserCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // jid is passed as given; no null or empty check happens here.
        FlyXMPP.getXMPPController().logoutWebUser(this.jid);
        return kotlin.Unit.INSTANCE;
    }
}
