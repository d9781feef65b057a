package com.norroria.api;

import com.norroria.flycall.webrtc.CallLogger;
import com.norroria.flycommons.SharedPreferenceManager;
import com.norroria.xmpp.FlyXMPP;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Tears down the XMPP connection and always clears it, whether or not it was connected.
 */
public final class DisconnectXmppCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {

    public DisconnectXmppCoroutine(kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
    }

    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new DisconnectXmppCoroutine(continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((DisconnectXmppCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        CallLogger.speedTestLog("#XMPP", "serviceScope ChatConnectionManager.disconnect() --->", Boolean.FALSE);
        if (FlyXMPP.isConnected()) {
            FlyXMPP.disconnect();
            SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.instance;
            // The current "resource" value is copied to "resource_old" only after a live
            // disconnect; with no connection the old value stays.
            sharedPreferenceManager.storeString("resource_old", sharedPreferenceManager.getString("resource"));
        }
        FlyXMPP.clearConnection();
        return kotlin.Unit.INSTANCE;
    }
}
