/*
 * Resends a stored message from within a coroutine. When run, it loads the message by messageId
 * from FlyDatabaseManager.MESSAGE. It hands that message, the application context from ChatManager
 * and false to FlyMessenger.validateAndSendMessage2. A missing message raises FlyException with
 * code 799. Any throwable from the body leaves through sneakyThrow as the same object, so the
 * coroutine fails with the original exception, not a wrapper.
 */
package com.norroria.api;

import com.norroria.flycommons.exception.FlyException;
import com.norroria.flydatabase.FlyDatabaseManager;
import com.norroria.flydatabase.model.Message;
import com.norroria.shadow.stetho.inspector.protocol.module.t;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ResendMessageJob extends SuspendLambda implements Function2 {

    //region PROPERTIES*************************************************************************
    public final String messageId;
    //endregion

    //region INITIALIZE*************************************************************************
    public ResendMessageJob(final String messageId, final Continuation continuation) {
        super(2, continuation);
        this.messageId = messageId;
    }
    //endregion

    //region METHODS****************************************************************************
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The continuation is cast to Continuation<? super Unit> to fit the generic create
        // signature; messageId is the only captured value carried over.
        return new ResendMessageJob(messageId, (Continuation<? super Unit>) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ResendMessageJob) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
            t.i(result);
            Message message = FlyDatabaseManager.MESSAGE.getMessage(messageId);
            // A null lookup stops the resend before anything is sent; the exception is caught
            // below and rethrown as is.
            if (message == null)
                throw new FlyException("Message not available", 799);
            FlyMessenger.INSTANCE.validateAndSendMessage2(ChatManager.INSTANCE.getApplicationContext(), message, false);
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // sneakyThrow throws before it can return, so this throw is never reached at run time;
            // it only lets the catch block end without a return value.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    //endregion
}
