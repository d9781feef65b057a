/*
 * Runs as a coroutine body that publishes a successful outcome to the shared contact sync state
 * held by FlyCore. It is the counterpart of ContactSyncErrorJob, which publishes Result.Error
 * there and also calls back. It has no fields, so every copy made by create or invoke behaves the
 * same, and invoke runs the new copy's body at once on the calling thread.
 */
package app.broadcast.delete;

import com.norroria.api.FlyCore;
import com.norroria.flycommons.Result;
import com.norroria.shadow.stetho.inspector.protocol.module.t;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import ya.A_2;

/**
 * Marks the contact sync as finished by setting the global contact sync state
 * to {@code Result.Success(true)}.
 */
public final class ContactSyncSuccessJob extends Ea.i implements Function2 {

    @Override
    public final Ca.f create(Object value, Ca.f completion) {
        return new ContactSyncSuccessJob(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completionArg) {
        Object unit;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Ca.f completion = (Ca.f) completionArg;
        ContactSyncSuccessJob job = new ContactSyncSuccessJob(2, completion);
        unit = A_2.a;
        job.invokeSuspend(unit);
        return A_2.a;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Da.a suspended = Da.a.COROUTINE_SUSPENDED;
        t.i(result);
        Boolean bool = Boolean.TRUE;
        Result.Success success = new Result.Success(bool);
        // Observers of this state see a success value wrapping TRUE; unlike the error job, no
        // FlyCallback is called on this path.
        FlyCore.getContactSyncState().setValue(success);
        return A_2.a;
    }

    public ContactSyncSuccessJob(int arity, Ca.f completion) {
        super(arity, completion);
    }
}
