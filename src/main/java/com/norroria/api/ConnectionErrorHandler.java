/*
 * Fails a pending request when the chat connection cannot be used. It adds a message to params,
 * chosen by network state, and then reports failure to the callback. The failure carries a
 * FlyException built from that same message, with code 900.
 */
package com.norroria.api;

import com.norroria.AppUtils;
import com.norroria.FlyExtensions;
import com.norroria.FlyResources;
import com.norroria.flycommons.FlyCallback;
import com.norroria.flycommons.exception.FlyException;
import com.norroria.shadow.stetho.inspector.protocol.module.t;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ConnectionErrorHandler extends Ea.i implements Function2 {
    public ConnectionErrorHandler(HashMap params, FlyCallback callback, Ca.f completion) {
        super(2, completion);
        this.params = params;
        this.callback = callback;
    }
    public final HashMap params;
    public final FlyCallback callback;

    @Override
    public final Ca.f create(Object value, Ca.f completion) {
        return new ConnectionErrorHandler(params, callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ConnectionErrorHandler)this.create((CoroutineScope)scope, (Ca.f)completion)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Da.a suspended = Da.a.COROUTINE_SUSPENDED;
        t.i(result);
        // With no network the no-internet text is added. If the device is online but this block
        // still runs, the server-not-connected text is used instead. Either way, params holds a
        // message before the callback is built.
        if (!AppUtils.isNetConnected(ChatManager.INSTANCE.getApplicationContext())){
            ResourceMessageHelper.addMessageFromResource(ChatManager.INSTANCE.getApplicationContext(), FlyResources.string.fly_no_internet_toast_message, "ChatManager.applicationC\u2026o_internet_toast_message)", params);
        } else {
            ResourceMessageHelper.addMessageFromResource(ChatManager.INSTANCE.getApplicationContext(), FlyResources.string.fly_chat_server_not_connected, "ChatManager.applicationC\u2026hat_server_not_connected)", params);
        }

        // FlyExtensions.getMessage(params) reads back the message just added by one of the
        // branches above, so those branches must run first. The code 900 is passed as it stands.
        callback.flyResponse(false, new  FlyException(FlyExtensions.getMessage(params), 900), params);
        return ya.A_2.a;
    }
}
