/*
 * Requests configuration settings from the network, but only when the device is online and the
 * user is marked logged in; otherwise it logs an error. When the request reports success, the
 * static callback posts AvailableFeaturesNotifier to the UI thread. A report with a false flag
 * posts nothing.
 */
package com.norroria.api;

import com.norroria.AppUtils;
import com.norroria.FlyExtensions;
import com.norroria.api.network.FlyNetwork;
import com.norroria.flycommons.LogMessage;
import com.norroria.flycommons.SharedPreferenceManager;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class GetConfigCoroutine extends Ea.i implements Function2 {
    public GetConfigCoroutine(Ca.f continuation) {
        super(2, continuation);
    }

    /**
     * Takes the callback arguments of the settings request (success flag, error, params); only the
     * flag is read.
     */
    public static final void notifyUiOnSuccess(boolean z, Throwable th, HashMap hashMap) {
        if (z) {
            FlyExtensions.runOnUiThread(AvailableFeaturesNotifier.instance);
        }
    }

    @Override
    public final Ca.f create(Object obj, Ca.f continuation) {
        return new GetConfigCoroutine(continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Ca.f continuation = (Ca.f) obj2;
        return new GetConfigCoroutine(continuation).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final Da.a coroutineState = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(obj);
        ChatManager chatManager = ChatManager.INSTANCE;
        // Connectivity is checked first, so with no network the login flag is never read.
        if (!AppUtils.isNetConnected(chatManager.getApplicationContext())) {
            LogMessage.e(FlyExtensions.getTAG(chatManager), "get config: no internet connection");
        } else if (!SharedPreferenceManager.instance.getBoolean("is_logged_in")) {
            LogMessage.e(FlyExtensions.getTAG(chatManager), "get config : SharedPreferenceManager.IS_LOGGED_IN is false");
        } else {
            // The method reference supplies notifyUiOnSuccess as the completion callback of the
            // request.
            FlyNetwork.getConfigurationSettings(GetConfigCoroutine::notifyUiOnSuccess);
        }
        return ya.A_2.a;
    }
}
