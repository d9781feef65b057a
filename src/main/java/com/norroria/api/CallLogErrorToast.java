package com.norroria.api;

import android.widget.Toast;

import com.norroria.flynetwork.model.callupdate.CallLogUpdateResponse;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that shows the call log update response message as a short toast.
 */
public final class CallLogErrorToast extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public CallLogErrorToast(CallLogUpdateResponse response, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.response = response;
    }
    public final CallLogUpdateResponse response;

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion ) {
        return new CallLogErrorToast(response, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CallLogErrorToast)this.create((CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Toast needs a thread with a Looper, normally the main thread, so this body must be
        // launched on such a dispatcher.
        Toast.makeText(ChatManager.INSTANCE.getApplicationContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
        return kotlin.Unit.INSTANCE;
    }
}
