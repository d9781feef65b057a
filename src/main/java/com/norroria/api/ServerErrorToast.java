package com.norroria.api;

import android.widget.Toast;


import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that shows a fixed server error message as a short toast.
 */
public final class ServerErrorToast extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2{
    public ServerErrorToast(kotlin.coroutines.Continuation completion) {
        super(2, completion);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ServerErrorToast(completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ServerErrorToast)this.create((CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        String message = "Server error, kindly try again later";
        // The text is a literal rather than a resource. Toast needs a Looper thread, normally the
        // main thread.
        Toast.makeText(ChatManager.INSTANCE.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        return kotlin.Unit.INSTANCE;
    }
}
