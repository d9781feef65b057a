package com.norroria.api;

import com.norroria.R;

import com.norroria.AppUtils;
import com.norroria.FlyExtensions;
import com.norroria.flycommons.FlyCallback;
import com.norroria.flycommons.exception.FlyException;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that fails a call because there is no chat connection. It never reports success.
 */
public final class ConnectionErrorHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public ConnectionErrorHandler(HashMap params, FlyCallback callback, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.params = params;
        this.callback = callback;
    }
    public final HashMap params;
    public final FlyCallback callback;

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ConnectionErrorHandler(params, callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ConnectionErrorHandler)this.create((CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // The message depends on the cause: either no network at all, or a network but no
        // connection to the chat server.
        if (!AppUtils.isNetConnected(ChatManager.INSTANCE.getApplicationContext())){
            ResourceMessageHelper.addMessageFromResource(ChatManager.INSTANCE.getApplicationContext(), R.string.fly_no_internet_toast_message, "ChatManager.applicationC\u2026o_internet_toast_message)", params);
        } else {
            ResourceMessageHelper.addMessageFromResource(ChatManager.INSTANCE.getApplicationContext(), R.string.fly_chat_server_not_connected, "ChatManager.applicationC\u2026hat_server_not_connected)", params);
        }

        // The exception text is read back from params, so the message must be added first. Both
        // cases use error code 900.
        callback.flyResponse(false, new  FlyException(FlyExtensions.getMessage(params), 900), params);
        return kotlin.Unit.INSTANCE;
    }
}
